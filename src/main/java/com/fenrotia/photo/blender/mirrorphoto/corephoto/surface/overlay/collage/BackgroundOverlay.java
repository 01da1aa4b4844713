/*
 * Fills its quad with either a flat colour or a texture tiled across it, and the shader picks
 * between them with isPatternF. setColor switches to flat colour and setOperations switches to the
 * pattern, so whichever was called last decides. The constructor starts on flat grey 0xFF888888.
 * load and unload are empty, so this class uploads no texture of its own; the pattern is read from
 * unit 0.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage;

import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;

public class BackgroundOverlay extends OpenGLOverlay {

    protected static String SHADER_EDIT_FRAG =
            "precision mediump float;\n"
                    + " varying vec2 textureCoordinate;\n"
                    + " uniform float isPatternF;\n"
                    + " uniform vec3 color;\n"
                    + " uniform sampler2D inputImageTexture;\n"
                    + " void main() { \n"
                    +"  if(isPatternF>0.5){gl_FragColor = texture2D(inputImageTexture, fract(textureCoordinate*4.0));}else{gl_FragColor =vec4(color, 1.0);}\n"
                    + "}\n";

    /**
     * Above 0.5 means pattern, otherwise flat colour.
     */
    protected float isPatternF;

    protected float colorRed;
    protected float colorGreen;
    protected float colorBlue;

    public BackgroundOverlay() {
        super("", -1, 0, 0);
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
        setColor(0xFF888888);
        isPatternF = 0.0f;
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

    /**
     * Alpha is ignored. Channels are scaled to 0..1, e.g. 0x88=136 gives 0.533 and 0xff gives 1.
     */
    public void setColor(int color) {
        colorBlue = color & 0xff;
        colorGreen = (color >> 8) & 0xff;
        colorRed = (color >> 16) & 0xff;
        colorRed = colorRed / 255.0f;
        colorGreen = colorGreen / 255.0f;
        colorBlue = colorBlue / 255.0f;
        // Any colour set here turns pattern mode back off.
        isPatternF = 0.0f;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "isPatternF"), isPatternF);
        // The pattern sampler always reads unit 0.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "inputImageTexture"), 0);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(mProgram, "color"), colorRed, colorGreen, colorBlue);
    }

    @Override
    public void setOperations(IOperation[] operations) {
        super.setOperations(operations);
        // Set after the base call, so installing operations always switches to pattern mode.
        isPatternF = 1.0f;
    }
}
