package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderMerge extends AbstractBlender {
    @Override
    public String getShaderContent() {
        // Camera mode adds nothing; otherwise splitV is the mix weight from srcTexel (0) to
        // desTexel (1).
        return isCamera ? "" : "texel= mix(srcTexel, desTexel, splitV);\n";
    }

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "merge.png";
    }
}
