/*
 * Two-column layout whose right half is the left half turned half a turn, because both coordinates
 * are flipped there. halfEffect applies effect() to the flipped half only. Camera mode tests t
 * instead of s and samples the whole texture.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class LuRd extends AbstractMirror {
    public LuRd() {
        super(1, 2);
        thumbFileName = "lurd";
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
                    "if(t>0.5){t=1.0-t; s=1.0-s;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" +
                    (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "");
        }
        // Example: s = 0.75, t = 0.2 samples as s = 0.25, t = 0.8.
        return "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "if(s>0.5){s=1.0-s; t=1.0-t;}\n" +
                "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                (halfEffect ? "if(textureCoordinate.s>0.5){texel=effect(texel);}\n" : "");
    }

}
