/*
 * Emits a GLSL snippet that repeats one third of the source three times along one axis. The camera
 * path copies the middle third of coordX into the outer thirds, while the non-camera path repeats
 * the first third of t by mod.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class RepeatH3 extends AbstractMirror {

    public RepeatH3() {
        super(3,1);
        thumbFileName = "umdmirror";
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
        // Camera example: s=0.8 becomes 0.467 and s=0.1 becomes 0.433, both inside the middle
        // third, so all three bands show the same strip. halfEffect marks only the middle band.
        return isCamera ?
                "float s=coordX;\n"
                        + "float t=coordY;\n"
                        + "if(s>0.666){s=s-0.333;}\n"
                        + "else if(s<0.333){s=0.333+s;}\n"
                        + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                        +(halfEffect?"if(coordX>0.333&&coordX<0.666){texel=effect(texel);}\n":"")
                :

                 "float s=textureCoordinate.s;\n"
                         + "float t=textureCoordinate.t;\n"
                         + "t=mod(t,0.333);\n"
                         + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                         +(halfEffect?"if(textureCoordinate.t>0.333&&textureCoordinate.t<0.666){texel=effect(texel);}\n":"");
    }

}
