/*
 * Paints only the corner pieces that a rounded rectangle cuts away, using the inherited flat
 * colour or a pattern tiled 2×2. Every other fragment is discarded, so the overlay acts as a frame
 * that rounds the corners of whatever lies beneath it. setRadius and setWH set the corner size,
 * and updateParams uploads them after BackgroundOverlay's colour and flag.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

public class MaskOverlay extends BackgroundOverlay {

    private static final String SHADER_EDIT_FRAG =
            "precision mediump float;\n"
                    + " varying vec2 textureCoordinate;\n"
                    + " uniform sampler2D inputImageTexture;\n"
                    + " uniform vec3 color;\n"
                    + " uniform float isPatternF;\n"
                    + " uniform float w;\n"
                    + " uniform float h;\n"
                    + " uniform float radius;\n"
                    + " void main() { \n"
                    + " float s=textureCoordinate.s; \n"
                    + " float t=textureCoordinate.t; \n"
                    + " float alpha=0.0; "
                    + "  if(abs(s-0.5)>(0.5-radius*w) && abs(t-0.5)>(0.5-radius*h)){\n"
                    + "   float cx, cy;\n"
                    + "   if(s<0.5){cx=radius*w;}else{cx=1.0-radius*w;}\n"
                    + "   if(t<0.5){cy=radius*h;}else{cy=1.0-radius*h;}\n"
                    + "   if(length(vec2((s-cx)/w, (t-cy)/h))>radius){alpha=1.0;}\n"
                    + " }\n"
                    + " vec3 texel=color;\n"
                    + " if(isPatternF>0.5){texel=texture2D(inputImageTexture, fract(textureCoordinate*2.0)).rgb;}\n"
                    + "  if(alpha==1.0){gl_FragColor = vec4(texel, alpha);}else{discard;}\n" +
                    "}\n";

    private float w;
    private float h;
    private float radius;

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * w and h are the size of one radius unit along s and t, so radius*w is the corner width in
     * texture units.
     */
    public void setWH(float w, float h) {
        this.w = w;
        this.h = h;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "w"), w);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "h"), h);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "radius"), radius);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), 0);
    }

}
