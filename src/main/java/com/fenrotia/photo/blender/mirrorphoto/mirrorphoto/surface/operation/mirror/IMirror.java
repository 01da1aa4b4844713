/*
 * Mirror operation contract: the rows and columns used to size each mirror cell, camera-mode and
 * index setters, and asset folder prefixes.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

public interface IMirror extends IOperation {
    public static final String THUMB_PATH = "thumbs/mirrors/";
    public static final String TEXTURE_PATH = "textures/mirrors/";

    int getCols();

    int getRows();

    public void setIsCamera(boolean isCamera);

    void setIndex(int index);

}
