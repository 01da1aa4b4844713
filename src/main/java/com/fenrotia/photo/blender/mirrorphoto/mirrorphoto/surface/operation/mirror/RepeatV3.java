/*
 * Emits a GLSL snippet that splits one axis into thirds. The camera path reflects the outer thirds
 * of coordY onto the middle third, while the non-camera path repeats the first third of s by mod.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class RepeatV3 extends AbstractMirror {

    public RepeatV3() {
        super(1,3);
        thumbFileName = "lmrmirror";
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
        // Camera example: t=0.8 becomes 1.32-0.8=0.52 and t=0.1 becomes 0.56, both inside
        // 0.33–0.66, so the outer bands mirror the middle one. halfEffect marks only the middle
        // band.
        return isCamera ?
                "float s=coordX;\n"
                        + "float t=coordY;\n"
                        + "if(t>0.66){t=1.32-t;}\n"
                        + "else if(t<0.33){t=0.66-t;}\n"
                        + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                        +(halfEffect?"if(coordY>0.33&&coordY<0.66){texel=effect(texel);}\n":"")
                :

                 "float s=textureCoordinate.s;\n"
                         + "float t=textureCoordinate.t;\n"
                         + " s=mod(s,0.333);\n"
                         + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                         +(halfEffect?"if(textureCoordinate.s>0.333&&textureCoordinate.s<0.666){texel=effect(texel);}\n":"");
    }

}
