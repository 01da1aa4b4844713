/*
 * Emits a GLSL snippet that shows one half of the source twice by shifting coordinates past 0.5
 * down by 0.5. The camera path shifts coordY and the non-camera path shifts s.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror;

public class RepeatLR2 extends AbstractMirror {

    public RepeatLR2() {
        super(1,2);
        thumbFileName = "repeatlr2";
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
        // Camera example: coordY 0.8 samples t=0.3, the same row as 0.3. With halfEffect the
        // camera path affects coordY above 0.5, while the non-camera path uses the quadrant
        // product test and affects two diagonal quadrants.
        return isCamera ?
                "float s=coordX;\n"
                        + "float t=coordY;\n"
                        + "if(t>0.5){t=t-0.5;}\n"
                        + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
                        +(halfEffect?"if(coordY>0.5){texel=effect(texel);}\n":"")
                :

                 "float s=textureCoordinate.s;\n"
                         + "float t=textureCoordinate.t;\n"
                         + "if(s>0.5){s=s-0.5;}\n"
                         + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
                         +(halfEffect?"if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n":"");
    }

}
