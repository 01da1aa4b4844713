/*
 * Emits a GLSL snippet that tiles the source in a 3×3 grid. The camera path uses mod and a ×3
 * scale on coordX/coordY, and the other path uses fract of the coordinate times 3.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class Repeat9 extends AbstractMirror {

    public Repeat9() {
        super(1,1);
        thumbFileName = "repeat9";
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

    /**
     * Non-camera example: a textureCoordinate of 0.7 times 3 is 2.1, and fract gives 0.1. With
     * halfEffect a pixel is affected when either coordinate lies between 0.333 and 0.666, so the
     * middle row and column form a cross of five affected tiles.
     */
    @Override
    public String getShaderContent() {
        // Camera branch uses mod 1/3 with a scale of 3.0, so s=0.34 maps back to 0.02 in the
        // source.
        return isCamera ?
                "float s=coordX;\n"
                        + "float t=coordY;\n"
                        + "s= mod(s,1.0/3.0);\n"
                        + "t= mod(t,1.0/3.0);\n"
                        + "texel = texture2D(inputImageTexture, vec2(s*3.0,t*3.0)).rgb;\n"
                        +(halfEffect?"if((coordX>0.333&&coordX<0.666)||(coordY>0.333&&coordY<0.666)){texel=effect(texel);}\n":"")
                :

                 "vec2 nCoord=fract(textureCoordinate*3.0);\n"
                        +"float s=nCoord.s;\n"
                         + "float t=nCoord.t;\n"
                         + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                         +(halfEffect?"if((textureCoordinate.s>0.333&&textureCoordinate.s<0.666)||(textureCoordinate.t>0.333&&textureCoordinate.t<0.666)){texel=effect(texel);}\n":"");
    }

}
