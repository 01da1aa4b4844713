/*
 * Passes the image through with no operation: it supplies no shader content, header, textures or
 * category, and only a thumbnail path and a display name carry data.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation;

import android.graphics.Bitmap;

public class OriginalOperation implements IOperation {
    private String thumbPath;
    private String name;

    /**
     * Uses the display name "Original" when no name is given.
     */
    public OriginalOperation(String thumbPath) {
        this(thumbPath, "Original");
    }

    public OriginalOperation(String thumbPath, String name) {
        this.thumbPath = thumbPath;
        this.name = name;
    }


    @Override
    public String getShaderContent() {
        // Returns null, not an empty string, so callers that read shader text must handle the case
        // where there is none.
        return null;
    }

    @Override
    public Bitmap getThumb() {
        return null;
    }

    @Override
    public String getThumbPath() {
        return thumbPath;
    }

    @Override
    public String[] getTexturePaths() {
        return null;
    }

    @Override
    public int getStartTextureId() {
        return 0;
    }

    @Override
    public String getName() {
        return name;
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
    public String getFullPath() {
        return null;
    }
}
