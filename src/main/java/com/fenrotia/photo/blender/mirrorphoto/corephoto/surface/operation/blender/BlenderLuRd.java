/*
 * Builds a shader that shows the image twice along t, with the copy for t above 0.6 mirrored in s,
 * and cross-fades between the two copies across the middle band.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderLuRd extends AbstractBlender {
    @Override
    public String getShaderContent() {
        // Below t=0.4 it samples t+0.2, and above 0.6 it samples the mirrored s at t-0.2; between
        // them param rises from 0 to 1, so t=0.5 gives an even mix.
        return "float s=coordX;\n" +
                "float t=coordY;\n" +
                "if(t<0.4){texel = texture2D(inputImageTexture, vec2(s,t+0.2)).rgb;}\n" +
                "else if(t>0.6){texel = texture2D(inputImageTexture, vec2(1.0-s,t-0.2)).rgb;"
                + (halfEffect ? " texel=effect(texel);" : "")+" }\n" +
                "else{" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s,t+0.2)).rgb; " +
                "vec3 t2=texture2D(inputImageTexture, vec2(1.0-s,t-0.2)).rgb;"+ (halfEffect ? "t2=effect(t2);" : "") +
                "float param= (t-0.4)/0.2; " +
                "texel= mix(t1,t2,param); " +
                "}\n";
    }

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "lurd.png";
    }
}
