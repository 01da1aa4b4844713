/*
 * Draws the live camera frame with the shared camera shader from OpenGLESConstants. The front or
 * back coordinate mapping is chosen from the current camera id when the shader string is built.
 * Translate, rotate and scale are off, and load and unload do nothing. updateParams sends the
 * stored globalTime to the iGlobalTime uniform after the base class sets its own.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay;

import android.hardware.Camera;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

public class CameraOverlay extends OpenGLOverlay {
    private float globalTime;

    public CameraOverlay() {
        super("", 2, 0, 0);
        enableTranslate = false;
        enableRotate = false;
        enableScale = false;
    }

    @Override
    protected String getFragmentShader() {
        String shader = OpenGLESConstants.SHADER_CAMERA_FRAG_TEMPLATE;
        int cameraId = CfManager.getInstance().getCameraId();
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            shader = shader.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_FRONT_CAMERA);
        } else {
            shader = shader.replace(OpenGLESConstants.SHADER_PART_PLACER, OpenGLESConstants.SHADER_PART_FOR_BACK_CAMERA);
        }
        return shader;
    }

    @Override
    public void load() {
    }

    /**
     * Only stores the time; it reaches the shader at the next updateParams.
     */
    public void setGlobalTime(float globalTime) {
        this.globalTime = globalTime;
    }

    @Override
    public void unload() {
    }

    @Override
    protected void updateParams() {
        super.updateParams();
        int pGlobalTime = GLES20.glGetUniformLocation(mProgram, "iGlobalTime");
        GLES20.glUniform1f(pGlobalTime, globalTime);
    }
}
