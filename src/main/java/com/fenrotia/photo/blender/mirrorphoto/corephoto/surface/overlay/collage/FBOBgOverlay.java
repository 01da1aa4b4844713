/*
 * Draws the same red frame as BorderOverlay, but on the FBOOverlay base. getFragmentShader returns
 * BorderOverlay.SHADER_EDIT_FRAG. setBorderThickness converts a pixel thickness into fractions of
 * the scaled image, and updateParams uploads them as w and h. load and unload do nothing.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.FBOOverlay;

public class FBOBgOverlay extends FBOOverlay {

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

    public FBOBgOverlay() {
        super("", -1, 0, 0, 0, 0);
    }

    @Override
    protected String getFragmentShader() {
        // Uses BorderOverlay's shader text, not this class's own field.
        return BorderOverlay.SHADER_EDIT_FRAG;
    }

    @Override
    public void unload() {
    }

    @Override
    public void load() {
    }

    public void setBorderThickness(float borderThickness) {
        // With thickness 8, imageWidth 400 and scaleX 0.2, w=8/80=0.1. A zero width or scale makes
        // w infinite in float math, so every fragment passes the test and the whole quad turns
        // red.
        this.w = borderThickness / (imageWidth * scaleX);
        this.h = borderThickness / (imageHeight * scaleY);
    }

    @Override
    protected void updateParams() {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "w"), w);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "h"), h);
    }

}
