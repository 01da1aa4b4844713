/*
 * Returns an empty shader body in both modes and uses the "original.png" thumbnail.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender;

public class B1 extends AbstractBlender {
    @Override
    public String getShaderContent() {
        return "";
    }

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "original.png";
    }
}
