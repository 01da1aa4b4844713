/*
 * Draws the camera frame for a collage screen. Its shader declares a second sampler and a split
 * mode, though the template's main body samples only the camera texture. The front or back
 * coordinate mapping is picked from the camera id when getFragmentShader builds the string.
 * updateParams sends the stored split texture unit and split mode after the base class's own
 * uniforms.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay;

import android.hardware.Camera;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

public class CollageCameraOverlay extends OpenGLOverlay {

    public static final String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n precision mediump float;\n " +
            "varying vec2 textureCoordinate;\n " +
            "uniform samplerExternalOES inputImageTexture;\n " +
            "uniform sampler2D inputImageTextureSplit;\n " +
            "uniform int splitMode;\n" +
            OpenGLESConstants.HEADERS + OpenGLESConstants.SHADER_HEAD_PLACER +
            "void main() { \n" +
            OpenGLESConstants.SHADER_PART_PLACER +
            " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" +
            " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
            OpenGLESConstants.SHADER_BODY_PLACER +
            "  gl_FragColor= vec4(texel, alpha); \n}\n";

    /**
     * inputImageTextureSplit is sent with glUniform1i to a sampler, so it holds a texture unit
     * number. splitMode is sent as an int. Neither changes the output here unless code added at
     * the placeholders reads it.
     */
    private int inputImageTextureSplit, splitMode;

    public CollageCameraOverlay() {
        super("", 2, 0, 0);
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    @Override
    protected String getFragmentShader() {
        String shader = SHADER_CAMERA_FRAG_TEMPLATE;
        int cameraId = CfManager.getInstance().getCameraId();
        // The coordinate mapping is fixed when the shader string is built.
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            shader = shader.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
        } else {
            shader = shader.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
        }
        return shader;
    }

    public int getInputImageTextureSplit() {
        return inputImageTextureSplit;
    }

    public int getSplitMode() {
        return splitMode;
    }

    /**
     * Must be the unit number the split image is bound to, not a texture name, because sampler
     * uniforms take units.
     */
    public void setInputImageTextureSplit(int inputImageTextureSplit) {
        this.inputImageTextureSplit = inputImageTextureSplit;
    }

    public void setSplitMode(int pSplitMode) {
        splitMode = pSplitMode;
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        // Both values are uploaded every call, so a change to either setter shows on the next draw
        // that runs updateParams.
        int pImageSplit = GLES20.glGetUniformLocation(mProgram, "inputImageTextureSplit");
        GLES20.glUniform1i(pImageSplit, inputImageTextureSplit);
        int pSplitMode = GLES20.glGetUniformLocation(mProgram, "splitMode");
        GLES20.glUniform1i(pSplitMode, splitMode);
    }
}
