/*
 * Camera mode repeats the image along t with a cross-fade in the middle band; the other mode
 * splits source and destination at s = splitV with a soft edge.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderRepeatLR2 extends AbstractBlender {
    @Override
    public String getShaderContent() {
        // In the split case the fade band runs from splitV-blurV to splitV+blurV, so with splitV
        // 0.5 and blurV 0.1, s=0.45 gives param 0.25. A blurV of 0 never reaches the mix branch,
        // because the s<splitV test has already picked srcTexel.
        return isCamera ? "float s=coordX;\n" +
                "float t=coordY;\n" +
                "if(t<0.4){texel = texture2D(inputImageTexture, vec2(s,t+0.2)).rgb;}\n" +
                "else if(t>0.6){texel = texture2D(inputImageTexture, vec2(s,t-0.2)).rgb;"
                + (halfEffect ? " texel=effect(texel);" : "") + " }\n" +
                "else{" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s,t+0.2)).rgb; " +
                "vec3 t2=texture2D(inputImageTexture, vec2(s,t-0.2)).rgb;" + (halfEffect ? "t2=effect(t2);" : "") +
                "float param= (t-0.4)/0.2; " +
                "texel= mix(t1,t2,param); " +
                "}\n" : "if(s<(splitV-blurV)){\n\t\ttexel=srcTexel;\n" +
                "}else if(s<(splitV+blurV)){\n " +
                "\tfloat param= (s-splitV+blurV)/(2.0*blurV);\n " +
                "    texel= mix(srcTexel, desTexel, param);\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}\n";
    }

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "lr2.png";
    }
}
