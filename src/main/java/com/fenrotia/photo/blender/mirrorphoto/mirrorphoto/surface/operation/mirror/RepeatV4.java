/*
 * Emits a GLSL snippet that fills one axis with four copies of a quarter strip. The camera path
 * maps each piece of coordY into 0.5–0.75, and the non-camera path uses s mod 0.25.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class RepeatV4 extends AbstractMirror {

    public RepeatV4() {
        super(1,4);
        thumbFileName = "repeatv4";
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
        // Camera trace: 0.8 goes to 0.7, 0.6 stays, 0.3 goes to 0.7 and 0.1 goes to 0.6. The
        // second and fourth quarters run reversed, and halfEffect marks the first and third
        // quarters, which are the two unreflected copies.
        return isCamera ?
                "float s= coordX;\n"
                        + "float t= coordY;\n"
                        + "if(t>0.75){t=1.5-t;}\n"
                        + "else if(t>0.5){}\n"
                        + "else if(t>0.25){t=1.0-t;}\n"
                        + "else{t=0.5+t;}\n"
                        + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                        +(halfEffect?"if(coordY<0.25|| (coordY>0.5&&coordY<0.75)){texel=effect(texel);}\n":"")
                :

                 "float s=textureCoordinate.s;\n"
                         + "float t=textureCoordinate.t;\n"
                         + "s=mod(s,0.25);\n"
                         + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                         +(halfEffect?"if(textureCoordinate.s<0.25||(textureCoordinate.s>0.5&&textureCoordinate.s<0.75)){texel=effect(texel);}\n":"");
    }

}
