/*
 * Draws an opaque red frame around its quad. The shader discards every fragment inside the inner
 * rectangle, so only a band w wide at the left and right and h high at the top and bottom stays.
 * setBorderThickness turns a pixel thickness into those fractions from the current image size and
 * scale, so it should run after those are set.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;

public class BorderOverlay extends OpenGLOverlay {

    protected static String SHADER_EDIT_FRAG =
            "precision mediump float;\n" +
                    " varying vec2 textureCoordinate;\n" +
                    " uniform float w;\n" +
                    " uniform float h;\n" +
                    " void main() { \n" +
                    "  float ds=abs(textureCoordinate.s-0.5);\n" +
                    "  float dt=abs(textureCoordinate.t-0.5);\n" +
                    "  if(ds>(0.5-w) || dt>(0.5-h)){gl_FragColor=vec4(1.0, 0.0, 0.0, 1.0); }else{discard;}" +
                    "}\n";

    private float w;
    private float h;

    public BorderOverlay() {
        super("", -1, 0, 0);
    }

    @Override
    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG;
    }

    @Override
    public void unload() {
    }

    @Override
    public void load() {
    }

    public void setBorderThickness(float borderThickness) {
        // Pixels to texture fraction: thickness 10 with imageWidth 200 and scaleX 0.5 gives w=0.1.
        this.w = borderThickness / (imageWidth * scaleX);
        this.h = borderThickness / (imageHeight * scaleY);
    }

    @Override
    protected void updateParams() {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "w"), w);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "h"), h);
    }

}
