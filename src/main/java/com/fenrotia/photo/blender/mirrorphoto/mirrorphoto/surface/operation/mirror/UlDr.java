/*
 * Emits a GLSL snippet that fills the second half of the frame with the first half rotated by 180
 * degrees, by flipping both coordinates past the midpoint. isCamera picks whether coordX or t
 * decides the split.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class UlDr extends AbstractMirror {

    public UlDr() {
        super(2,1);
        thumbFileName = "uldr";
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
        // Example: the camera point (0.7, 0.2) samples (0.3, 0.8), which is reflected on both
        // axes. halfEffect applies effect() only to the rotated half.
        return isCamera ?
                "float s=coordX;\n"
                        + "float t=coordY;\n"
                        + "if(s>0.5){s=1.0-s; t=1.0-t;}\n"
                        + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                        +(halfEffect?"if(coordX>0.5){texel=effect(texel);}\n":"")
                :

                 "float s=textureCoordinate.s;\n"
                         + "float t=textureCoordinate.t;\n"
                         + "if(t>0.5){t=1.0-t; s=1.0-s;}\n"
                         + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                         +(halfEffect?"if(textureCoordinate.t>0.5){texel=effect(texel);}\n":"");
    }

}
