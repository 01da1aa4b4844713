/*
 * Emits a GLSL snippet that repeats the source in thirds along one axis and halves along the
 * other. isCamera swaps which axis gets which, and halfEffect adds effect() on one half.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class Repeat62 extends AbstractMirror {

    public Repeat62() {
        super(2,3);
        thumbFileName = "repeat62";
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
        // Camera example: coordY 0.4 mod 0.33 gives 0.07, which samples 0.14 after the 2.0 scale.
        // The non-camera branch instead takes mod 0.5 on t and mod 0.33 on s before the shared
        // sampling expression.
        return isCamera ?
                "float s=coordX;\n"
                        + "float t=coordY;\n"
                        + "t=mod(t,0.33);\n"
                        + "s=mod(s,0.5);\n"
                        + "texel = texture2D(inputImageTexture, vec2(s*2.0,t*2.0)).rgb;\n"
                        +(halfEffect?"if(coordX<0.5){texel=effect(texel);}\n":"")
                :

                 "float s= textureCoordinate.x;\n"
                         + "float t= textureCoordinate.y;\n"
                         + "t=mod(t,0.5);\n"
                         + "s=mod(s,0.33);\n"
                         + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                         +(halfEffect?"if(textureCoordinate.t<0.5){texel=effect(texel);}\n":"");
    }

}
