/*
 * Uses the same layout as the circular blender, but distance is the larger of the s and t offsets,
 * so the regions are nested squares joined by a 0.1-wide fade.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderRR2 extends AbstractBlender {
    @Override
    public String getShaderContent() {
        // In camera mode, offsets above 0.35 are blurred, and offsets below 0.25 sample the image
        // zoomed 2x about the centre, so s=0.6 reads 0.7. Between them param = 1 -
        // (absV-0.25)/0.1, and absV 0.27 gives 0.8 of the zoomed sample. In the other mode the
        // square is centred at (splitV, splitV) and both limits shift by blurV.
        return isCamera ? "" +
                "float absV= max(abs(textureCoordinate.s-0.5),abs(textureCoordinate.t-0.5));\n"
                + " if(absV>0.35){" +
                "texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; " +
                "texel=blurPixel();}\n" +
                " else if(absV<0.25)" +
                "{texel = texture2D(inputImageTexture, vec2((coordX-0.5)*2.0+0.5,(coordY-0.5)*2.0+0.5)).rgb; " + (halfEffect ? "texel=effect(texel);" : "")+" }\n" +
                " else{       " +
                "float param= 1.0 - (absV-0.25)/0.1; " +
                "       vec3 srcTexel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb;" +
                "       vec3 desTexel=  texture2D(inputImageTexture, vec2((coordX-0.5)*2.0+0.5,(coordY-0.5)*2.0+0.5)).rgb;" + (halfEffect ? "desTexel=effect(desTexel);" : "") +
                "       texel= mix(srcTexel,desTexel,param); " +
                " }\n" : "float absV= max(abs(textureCoordinate.s-splitV),abs(textureCoordinate.t-splitV));\n" +
                "if(absV>0.35+blurV){texel=srcTexel;}\n" +
                "else if(absV<0.25+blurV){texel=desTexel; }\n" +
                "else{    float param= 1.0 - (absV-0.25-blurV)/0.1; " +
                "    texel= mix(srcTexel,desTexel,param); }\n";
    }

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "rr2.png";
    }
}
