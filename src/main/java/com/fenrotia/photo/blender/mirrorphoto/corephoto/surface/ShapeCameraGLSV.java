/*
 * Draws the live camera preview through a shape overlay. Each frame it takes the newest camera
 * image, computes the fill ratio, and passes the resulting scale, fill and split values to the
 * overlay before drawing.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.ShapeOverlay;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Camera GLSV that renders the camera preview through a shape overlay.
 */
public class ShapeCameraGLSV extends CameraGLSV {

    public static final int SHAPE_TEXTURE_ID = 7;


    public ShapeCameraGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    @Override
    protected void drawFrame() {
        float[] transformMatrix = new float[16];
        // Clear the screen before drawing the frame
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Latches the newest camera frame into the external texture before the overlay samples it.
        surface.updateTexImage();
        surface.getTransformMatrix(transformMatrix);

        // Recomputes sX, sY, fW and fH every frame so the overlay follows the current preview
        // size.
        computeFillRatio();

        curOverlay.setSX(sX);
        curOverlay.setSY(sY);
        curOverlay.setFH(fH);
        curOverlay.setFW(fW);

        ((ShapeOverlay)curOverlay).setSplitV(splitV);

        curOverlay.draw();

    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Created before the base setup so curOverlay exists before super.onSurfaceCreated runs.
        curOverlay = new ShapeOverlay(SHAPE_TEXTURE_ID);
        super.onSurfaceCreated(gl, config);
    }


}
