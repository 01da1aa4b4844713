/*
 * Single-cell layout. The GLSL snippet samples the crop window unchanged and always applies
 * effect(), whatever halfEffect is. Camera mode samples the full texture at coordX, coordY.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class M1 extends AbstractMirror {
    public M1() {
        super(1, 1);
        thumbFileName = "m1";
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

    @Override
    public String getShaderContent() {
        if (isCamera) {
            return "float s=coordX;\n" +
                    "float t=coordY;\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    "texel=effect(texel);\n";
        }
        // With one row and one column, sX+s*fW runs across the visible window from sX to sX+fW.
        return "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                "texel=effect(texel);\n";
    }

}
