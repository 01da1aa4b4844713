package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.BlenderOverlay;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Camera GLSV that renders the camera preview through a blender overlay. The overlay's blur step
 * (deltaH, deltaV) is one texel of the surface.
 */
public class BlenderCameraGLSV extends CameraGLSV {

    public BlenderCameraGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    @Override
    protected void drawFrame() {
        float[] mTex = new float[16];
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Latches the newest camera frame into the external texture before drawing.
        surface.updateTexImage();
        surface.getTransformMatrix(mTex);

        computeFillRatio();

        curOverlay.setSX(sX);
        curOverlay.setSY(sY);
        curOverlay.setFH(fH);
        curOverlay.setFW(fW);

        ((BlenderOverlay) curOverlay).setDeltaH(1f / surWidth);
        ((BlenderOverlay) curOverlay).setDeltaV(1f / surHeight);

        curOverlay.draw();
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // The overlay must exist before super.onSurfaceCreated, which then only re-inits it.
        curOverlay = new BlenderOverlay();
        super.onSurfaceCreated(gl10, eglConfig);
    }
}
