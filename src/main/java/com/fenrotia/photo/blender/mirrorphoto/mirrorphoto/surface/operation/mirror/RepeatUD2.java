/*
 * Emits a GLSL snippet that repeats the first half of the source twice by subtracting 0.5 from
 * coordinates past the midpoint. The camera path applies this to coordX and the other path to t.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class RepeatUD2 extends AbstractMirror {

    public RepeatUD2() {
        super(2,1);
        thumbFileName = "repeatud2";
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
        // Example: s=0.7 samples 0.2, so both halves show the source's first half. halfEffect
        // affects coordX above 0.5 in the camera path, but the non-camera path uses the
        // quadrant-sign test and marks two opposite quadrants.
        return isCamera ?
                "float s=coordX;\n"
                        + "float t=coordY;\n"
                        + "if(s>0.5){s=s-0.5;}\n"
                        + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                        +(halfEffect?"if(coordX>0.5){texel=effect(texel);}\n":"")
                :

                 "float s=textureCoordinate.s;\n"
                         + "float t=textureCoordinate.t;\n"
                         + "if(t>0.5){t=t-0.5;}\n"
                         + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                         +(halfEffect?"if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n":"");
    }

}
