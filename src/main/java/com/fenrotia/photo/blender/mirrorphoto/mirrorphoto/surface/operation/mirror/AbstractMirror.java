/*
 * Base for the mirror operations. It stores the grid size that the surface uses to size cells,
 * plus the halfEffect and isCamera flags that each subclass's getShaderContent checks to build its
 * GLSL snippet. Thumbnail, texture paths, shader header and start texture id default to null or 0.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

import android.graphics.Bitmap;

public abstract class AbstractMirror implements IMirror {
    protected int rows;
    protected int cols;
    protected int index;
    protected String thumbFileName;
    protected boolean halfEffect;
    protected boolean isCamera;

    public AbstractMirror(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
    }


    @Override
    public String getThumbPath() {
        // Example: thumbFileName "lrmirror" gives "thumbs/mirrors/lrmirror.jpg".
        return THUMB_PATH + thumbFileName + ".jpg";
    }

    @Override
    public Bitmap getThumb() {
        return null;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public int getStartTextureId() {
        return 0;
    }

    @Override
    public int getCols() {
        return cols;
    }

    @Override
    public String getName() {
        // The index comes from setIndex; until it is called it is 0, giving "M-0".
        return "M-" + index;
    }

    @Override
    public int getRows() {
        return rows;
    }

    @Override
    public void setIsCamera(boolean isCamera) {
        this.isCamera = isCamera;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    public void setHalfEffect(boolean halfEffect) {
        this.halfEffect = halfEffect;
    }


}
