/*
 * Camera mode repeats the image along s, shifting samples by 0.2 and fading across s from 0.4 to
 * 0.6; the other mode splits source and destination at t = splitV.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderRepeatUD2 extends AbstractBlender {
    @Override
    public String getShaderContent() {
        // In the split case param = (t-splitV+blurV)/(2*blurV) climbs from 0 to 1 across the band,
        // so t=splitV gives 0.5. When halfEffect is set, the camera copy for s above 0.6 gets
        // effect().
        return isCamera ? "float s=coordX;\n" +
                "float t=coordY;\n" +
                "if(s<0.4){texel = texture2D(inputImageTexture, vec2(s+0.2,t)).rgb;}\n" +
                "else if(s>0.6){texel = texture2D(inputImageTexture, vec2(s-0.2,t)).rgb;" + (halfEffect ? " texel=effect(texel);" : "") + " }\n" +
                "else{" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s+0.2,t)).rgb; " +
                "vec3 t2=texture2D(inputImageTexture, vec2(s-0.2,t)).rgb;" + (halfEffect ? "t2=effect(t2);" : "") +
                "float param= (s-0.4)/0.2; " +
                "texel= mix(t1,t2,param); " +
                "}\n" : "" +
                "if(t<(splitV-blurV)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(t< (splitV+blurV)){\n " +
                "\tfloat param= (t-splitV+blurV)/(2.0*blurV);\n " +
                "\ttexel= mix(srcTexel, desTexel, param);\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "ud2.png";
    }
}
