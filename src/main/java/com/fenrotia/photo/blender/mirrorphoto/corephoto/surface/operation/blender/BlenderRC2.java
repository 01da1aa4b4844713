/*
 * Generates a circular blend: pixels inside an inner radius take one source, pixels beyond an
 * outer radius take another, and a 0.1-wide ring cross-fades between them.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderRC2 extends AbstractBlender {
    @Override
    public String getShaderContent() {
        // Camera mode measures radius from the centre: beyond 0.35 it blurs, inside 0.25 it
        // samples the image zoomed by 1.43 about the centre, and between them param = 1 -
        // (radius-0.25)/0.1, so radius 0.3 mixes half and half. In the other mode the circle is
        // centred at (splitV, splitV) and both radii grow by blurV.
        return isCamera ? " float radius=length(textureCoordinate-0.5);\n"+
            " if(radius>0.35){" +
            "texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; " +
            "texel=blurPixel();" +
            "}\n" +
            "else if(radius<0.25){" +
            "texel = texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb; " +
            (halfEffect ? "texel=effect(texel);" : "")+" }\n" +
            "else {" +
            "       vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; " +
            "       vec3 desTexel=texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb;"+(halfEffect ? "desTexel=effect(desTexel);" : "") +
            "       float param= 1.0 - (radius-0.25)/0.1; " +
            "       texel= mix(srcTexel,desTexel,param); " +
            "}\n" : " float radius=length(textureCoordinate-splitV);\n" +
                " if(radius>0.35+blurV){texel = srcTexel; }\n" +
                "else if(radius<0.25+blurV){texel = desTexel;  }\n"+
                "else {" +
                "       float param= 1.0 - (radius-0.25-blurV)/0.1; " +
                "       texel= mix(srcTexel,desTexel,param); " +
                "}\n";
    }

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "rc2.png";
    }
}
