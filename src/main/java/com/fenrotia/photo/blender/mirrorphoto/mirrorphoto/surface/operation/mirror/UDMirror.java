/*
 * Emits a GLSL snippet that mirrors the source across the midline so that the second half reflects
 * the first. The camera path folds coordX and the non-camera path folds t.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class UDMirror extends AbstractMirror {

    public UDMirror() {
        super(2,1);
        thumbFileName = "udmirror";
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getShaderContent() {
        // Example: coordX 0.7 becomes 0.3, the mirror image of 0.3 itself. halfEffect applies
        // effect() only to the half where the fold happened.
        return isCamera ?
                "float s=coordX;\n"
                        + "float t=coordY;\n"
                        + "if(s>0.5){s=1.0-s;}\n"
                        + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                        +(halfEffect?"if(coordX>0.5){texel=effect(texel);}\n":"")
                :

                 "float s=textureCoordinate.s;\n"
                         + "float t=textureCoordinate.t;\n"
                         + "if(t>0.5){t=1.0-t;}\n"
                         + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                         +(halfEffect?"if(textureCoordinate.t>0.5){texel=effect(texel);}\n":"");
    }

}
