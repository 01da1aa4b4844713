/*
 * In camera mode, blurs pixels whose t is more than 0.3 from 0.5 (below 0.2 or above 0.8) and can
 * apply effect() to the middle band; outside camera mode it adds no shader code.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderHRect extends AbstractBlender {
    @Override
    public String getShaderContent() {
        return !isCamera ? "" : "" +
                "float absV= abs(textureCoordinate.t-0.5);\n" +
                "texel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb;\n" +
                "if(absV > 0.3){texel=blurPixel();}\n" +
                "else{" + (halfEffect ? "texel=effect(texel);" : "") + " }\n";
    }

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "hrect.png";
    }
}
