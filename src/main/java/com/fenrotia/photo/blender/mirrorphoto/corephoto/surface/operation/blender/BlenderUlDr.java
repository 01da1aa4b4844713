/*
 * Shows the image twice along s, with the copy for s above 0.6 flipped in t and a 0.2-wide
 * cross-fade between the copies; isCamera is ignored.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender;

public class BlenderUlDr extends AbstractBlender {
    @Override
    public String getShaderContent() {
        // Between s=0.4 and 0.6, param = (s-0.4)/0.2, so s=0.55 takes three quarters of the
        // flipped sample.
        return "float s=coordX;\n" +
                "float t=coordY;\n" +
                "if(s<0.4){texel = texture2D(inputImageTexture, vec2(s+0.2,t)).rgb;}\n" +
                "else if(s>0.6){texel = texture2D(inputImageTexture, vec2(s-0.2,1.0-t)).rgb;"+(halfEffect ? " texel=effect(texel);" : "")+" }\n" +
                "else{" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s+0.2,t)).rgb; " +
                "vec3 t2=texture2D(inputImageTexture, vec2(s-0.2,1.0-t)).rgb;"+(halfEffect ? "t2=effect(t2);" : "") +
                "float param= (s-0.4)/0.2; " +
                "texel= mix(t1,t2,param); }\n";
    }

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "uldr.png";
    }
}
