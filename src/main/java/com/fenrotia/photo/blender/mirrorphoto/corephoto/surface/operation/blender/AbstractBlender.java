/*
 * Supplies defaults for each blender: null or empty values for the operation getters, plus two
 * flags that subclasses read when they assemble their shader text.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender;

import android.graphics.Bitmap;

public class AbstractBlender implements IBlender {
    /**
     * When true, subclasses that read it wrap one region's sample in an effect() call.
     */
    protected boolean halfEffect;
    /**
     * Chooses between a subclass's camera shader and its split-based shader; it is read on each
     * getShaderContent call, so set it first.
     */
    protected boolean isCamera;

    @Override
    public String getShaderContent() {
        return null;
    }

    @Override
    public Bitmap getThumb() {
        return null;
    }

    @Override
    public String getThumbPath() {
        // Resolves through IBlender's THUMB_PATH, giving "thumbs/blenders/0.jpg".
        return THUMB_PATH + "0.jpg";
    }

    @Override
    public String[] getTexturePaths() {
        return new String[0];
    }

    @Override
    public int getStartTextureId() {
        return 0;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getShaderHeader() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public void setHalfEffect(boolean halfEffect) {
        this.halfEffect = halfEffect;
    }

    @Override
    public void setCamera(boolean camera) {
        isCamera = camera;
    }

    @Override
    public String getFullPath() {
        return null;
    }
}
