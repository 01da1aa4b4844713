/*
 * Describes one selectable image operation: its shader code and header, thumbnail, texture file
 * paths and first texture unit, name, category and full path.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation;

import android.graphics.Bitmap;

public interface IOperation {
    String THUMB_PATH = "thumbs/";

    String TEXTURE_PATH = "textures/";

    String getShaderContent();

    Bitmap getThumb();

    String getThumbPath();

    String[] getTexturePaths();

    int getStartTextureId();

    String getName();

    String getShaderHeader();

    String getCategoryImageUrl();

    String getCategoryName();

    String getFullPath();
}
