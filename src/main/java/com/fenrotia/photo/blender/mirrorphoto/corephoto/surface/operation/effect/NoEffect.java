package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.effect;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.OriginalOperation;

/**
 * The first entry of the effect list: leaves the image unchanged. Mirror and blender code call
 * effect() on part of the image, so it defines effect() as the identity.
 */
public class NoEffect extends OriginalOperation {

    public NoEffect() {
        super(ColorEffect.THUMB_PATH + "original.jpg");
    }

    @Override
    public String getShaderHeader() {
        return "vec3 effect(vec3 c){\n return c;\n}\n";
    }

    @Override
    public String getShaderContent() {
        // An empty body leaves texel as it was sampled.
        return "";
    }
}
