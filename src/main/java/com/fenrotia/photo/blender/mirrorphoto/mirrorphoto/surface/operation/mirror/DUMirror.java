/*
 * Two-row mirror. The GLSL snippet folds the vertical coordinate around the middle, so both halves
 * show the same strip of the crop window reflected across the center line. With halfEffect,
 * effect() is applied where t exceeds 0.5. Camera mode folds the horizontal coordinate instead and
 * samples the whole texture.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class DUMirror extends AbstractMirror {
    public DUMirror() {
        super(2, 1);
        thumbFileName = "dumirror";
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
                    "if(s>0.5){s=s-0.5;}\n" +
                    "else{s=0.5-s;}\n" +
                    "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                    + (halfEffect ? "if(coordX>0.5){texel=effect(texel);}\n" : "");
        }
        // Example: t = 0.4 and t = 0.6 both become 0.1, and t = 0.5 gives 0, the window's top
        // edge.
        return "float s=textureCoordinate.s;\n" +
                "float t=textureCoordinate.t;\n" +
                "if(t>0.5){t=t-0.5;}\n" +
                "else{t=0.5-t;} \n" +
                "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" +
                (halfEffect ? "if(textureCoordinate.t>0.5){texel=effect(texel);}\n" : "");
    }

}
