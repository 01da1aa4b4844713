package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;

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
        ((BlenderOverlay) curOverlay).setDeltaH(1f / surWidth);
        ((BlenderOverlay) curOverlay).setDeltaV(1f / surHeight);
        super.drawFrame();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The overlay must exist before super.onSurfaceCreated, which then only re-inits it.
        curOverlay = new BlenderOverlay();
        super.onSurfaceCreated(gl, config);
    }
}
