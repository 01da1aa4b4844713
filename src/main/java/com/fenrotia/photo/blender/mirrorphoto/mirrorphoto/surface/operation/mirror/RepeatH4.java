/*
 * Emits a GLSL snippet that repeats a quarter-wide strip four times along one axis. The camera
 * path remaps coordX piecewise, and the other path takes t mod 0.25. halfEffect flags alternating
 * quarters.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class RepeatH4 extends AbstractMirror {

    public RepeatH4() {
        super(4,1);
        thumbFileName = "repeath4";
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
        // Every camera band lands in 0.5–0.75: 0.8 goes to 0.55, 0.6 stays, 0.3 goes to 0.55 and
        // 0.1 goes to 0.6. The effect test covers the first and third quarters, so the bands
        // alternate between plain and affected.
        return isCamera ?
                "float s= coordX;\n"
                        + "float t= coordY;\n"
                        + "if(s>0.75){s=s-0.25;}\n"
                        + "else if(s>0.5){}\n"
                        + "else if(s>0.25){s=0.25+s;}\n"
                        + "else{s=0.5+s;}\n"
                        + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                        +(halfEffect?"if(coordX<0.25|| (coordX>0.5&&coordX<0.75)){texel=effect(texel);}\n":"")
                :

                 "float s=textureCoordinate.s;\n"
                         + "float t=textureCoordinate.t;\n"
                         + "t=mod(t,0.25);\n"
                         + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                         +(halfEffect?"if(textureCoordinate.t<0.25||(textureCoordinate.t>0.5&&textureCoordinate.t<0.75)){texel=effect(texel);}\n":"");
    }

}
