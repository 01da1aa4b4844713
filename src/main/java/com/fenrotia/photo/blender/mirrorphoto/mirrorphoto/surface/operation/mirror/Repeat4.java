/*
 * Emits a GLSL fragment snippet that tiles the source image in a 2×2 grid. isCamera picks
 * coordX/coordY or textureCoordinate as the input, and halfEffect appends an effect() call. The
 * snippet uses texel, inputImageTexture and other names it never declares, so the shader it is
 * embedded in must supply them.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class Repeat4 extends AbstractMirror {

    public Repeat4() {
        super(1,1);
        thumbFileName = "repeat4";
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
        // Camera example: coordX 0.7 folds to 0.2 and scales to 0.4. The product test is negative
        // only where exactly one coordinate is above 0.5, so two diagonal tiles get the effect.
        return isCamera ?
                "float s=coordX;\n"
                        + "float t=coordY;\n"
                        + "if(t>0.5){t=t-0.5;}\n"
                        + "if(s>0.5){s=s-0.5;}\n"
                        + "texel = texture2D(inputImageTexture, vec2(s*2.0,t*2.0)).rgb;\n"
                        +(halfEffect?"if((coordX-0.5)*(coordY-0.5)<0.0){texel=effect(texel);}\n":"")
                :

                 "vec2 nCoord=fract(textureCoordinate*2.0);\n"
                         +"float s=nCoord.s;\n"
                         + "float t=nCoord.t;\ntexel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                         +(halfEffect?"if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n":"");
    }

}
