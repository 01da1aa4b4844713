/*
 * Shows the live camera preview in a GL view. The camera writes frames into a SurfaceTexture bound
 * to an external OES texture, and each new frame triggers a render. drawFrame latches that frame
 * and hands the current overlay a crop window (sX, sY, fW, fH) so the frame fills the view.
 * onSurfaceCreated builds the texture and SurfaceTexture and attaches the camera, onSurfaceChanged
 * picks a preview size and flags the crop, and computeFillRatio recomputes it on the next frame.
 * toCameraArea maps touches back through the same crop.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CameraUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.CameraOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.io.IOException;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraGLSV extends CmGLSV implements SurfaceTexture.OnFrameAvailableListener {
    protected static final String TAG = "CameraGLSV";
    /**
     * Preview size in view orientation: onSurfaceChanged stores the chosen size's height as
     * camWidth and its width as camHeight.
     */
    protected float camHeight;
    protected float camWidth;
    /**
     * fW and fH are the fractions of the scaled frame shown on each axis, and sX and sY the
     * offsets that center that window, all in 0..1.
     */
    protected float fH;
    protected float fW;
    protected Camera mCamera;
    protected float sX;
    protected float sY;
    /**
     * Set on each surface change; computeFillRatio recomputes the crop only while this is true,
     * then clears it.
     */
    protected boolean shouldUpdateBound;
    protected SurfaceTexture surface;
    protected int[] textures;
    protected List patterns;

    public CameraGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        Utils.printLog(TAG, "CameraGLSurfaceView Start");
        this.patterns = HelperUtils.loadPatterns(0);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        setRenderer(this);
        // A frame is drawn only when requestRender is called, as onFrameAvailable does for each
        // camera frame.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Scales the camera frame to cover the surface while keeping its aspect, then takes the
     * centered visible part. Example: a 1080x1080 surface with camWidth 720 and camHeight 1280
     * takes the width-fitting branch, giving scaledHeight 1920, so fW = 1, fH = 0.5625, sX = 0 and
     * sY = 0.21875. Until both camera sizes are non-zero it does nothing, leaving the flag set and
     * the earlier values in place.
     */
    protected void computeFillRatio() {
        if (this.shouldUpdateBound && this.camHeight != 0.0f && this.camWidth != 0.0f) {
            float scaledHeight;
            float scaledWidth;
            float visibleWidth;
            if (surHeight >= surWidth) {
                if (surHeight / surWidth >= this.camHeight / this.camWidth) {
                    scaledWidth = (this.camWidth * surHeight) / this.camHeight;
                    visibleWidth = surWidth;
                    scaledHeight = surHeight;
                } else {
                    scaledHeight = (this.camHeight * surWidth) / this.camWidth;
                    visibleWidth = surWidth;
                    scaledWidth = visibleWidth;
                }
            } else if (surWidth / surHeight > this.camWidth / this.camHeight) {
                scaledHeight = (this.camHeight * surWidth) / this.camWidth;
                visibleWidth = surWidth;
                scaledWidth = visibleWidth;
            } else {
                scaledWidth = (this.camWidth * surHeight) / this.camHeight;
                scaledHeight = surHeight;
                visibleWidth = surWidth;
            }
            this.fW = visibleWidth / scaledWidth;
            this.fH = surHeight / scaledHeight;
            this.sX = (1.0f - this.fW) / 2.0f;
            this.sY = (1.0f - this.fH) / 2.0f;
            this.shouldUpdateBound = false;
            Utils.printLog(TAG, "sX: " + this.sX + " sY:" + this.sY + " fW:" + this.fW + " fH:" + this.fH);
        }
    }

    @Override
    protected void drawFrame() {
        float[] transformMatrix = new float[16];
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Latches the newest camera frame into the OES texture; this must run on the GL thread
        // with this view's context current.
        this.surface.updateTexImage();
        this.surface.getTransformMatrix(transformMatrix);
        // The overlay is handed the crop on every frame, because computeFillRatio changes the
        // fields only while the flag is set.
        computeFillRatio();
        this.curOverlay.setSX(this.sX);
        this.curOverlay.setSY(this.sY);
        this.curOverlay.setFH(this.fH);
        this.curOverlay.setFW(this.fW);
        this.curOverlay.draw();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        requestRender();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Utils.printLog(TAG, "onSurfaceChanged Start: width " + width + " height " + height);
        super.onSurfaceChanged(gl, width, height);
        if (this.mCamera != null) {
            try {
                this.mCamera.stopPreview();
                Camera.Parameters parameters = this.mCamera.getParameters();
                // The surface height and width are passed in swapped order, and the chosen size is
                // stored swapped as well. Preview is stopped around the size change, and any
                // failure is printed and keeps the earlier sizes.
                Camera.Size perfectPreviewSize = CameraUtils.getPerfectPreviewSize(parameters.getSupportedPreviewSizes(), (int) this.surHeight, (int) this.surWidth);
                this.camWidth = perfectPreviewSize.height;
                this.camHeight = perfectPreviewSize.width;
                parameters.setPreviewSize(perfectPreviewSize.width, perfectPreviewSize.height);
                this.mCamera.setParameters(parameters);
                this.mCamera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set even when there is no camera; the crop is then recomputed on the first frame after
        // the sizes become non-zero.
        this.shouldUpdateBound = true;
        this.listener.onSurfaceChanged(width, height);
        try {
            // Blocks the GL thread for 50 ms after the listener has been told of the change.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Utils.printLog(TAG, "onSurfaceChanged End");
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Utils.printLog(TAG, "onSurfaceCreated Start");
        super.onSurfaceCreated(gl, config);
        this.textures = OpenGLUtils.createOESTextures();
        // GL_TEXTURE_EXTERNAL_OES is the target a camera SurfaceTexture writes into.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.textures[0]);
        // The SurfaceTexture of an earlier context is released before its replacement is made.
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = new SurfaceTexture(this.textures[0]);
        this.surface.setOnFrameAvailableListener(this);
        // setCamera only stores the reference; this is where the camera is given the new
        // SurfaceTexture.
        if (this.mCamera != null) {
            try {
                this.mCamera.setPreviewTexture(this.surface);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The first surface gets a new CameraOverlay. On later surfaces the same overlay object,
        // with its operations, is kept and has initOpenGL called in the new context.
        if (this.curOverlay == null) {
            this.curOverlay = new CameraOverlay();
        } else {
            this.curOverlay.initOpenGL();
        }
        this.listener.onSurfaceCreated();
        Utils.printLog(TAG, "onSurfaceCreated End");
    }

    /**
     * Maps a point on this view to the camera's -1000..1000 focus area, through the same turn,
     * mirror and crop that the preview shader applies to the sensor frame.
     */
    public Point toCameraArea(float x, float y) {
        // Example with the back camera, sX 0, fW 1, sY 0.21875 and fH 0.5625: a touch at the
        // top-left corner gives coordY 1 and coordX 0.21875, so Point(-562, 1000), and the view
        // center gives (0, 0). View x drives the camera's y axis and view y its x axis, and only x
        // is flipped for the front camera.
        float s = x / getWidth(), t = y / getHeight();
        float coordY = 1.0f - this.sX - s * this.fW;
        float coordX = CfManager.getInstance().getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT ? 1.0f - this.sY - t * this.fH : this.sY + t * this.fH;
        return new Point(Math.round(coordX * 2000 - 1000), Math.round(coordY * 2000 - 1000));
    }

    public void setCamera(Camera camera) {
        this.mCamera = camera;
    }

    /**
     * The change is queued to the GL thread, where the overlay draws. It is dropped if the overlay
     * does not exist yet.
     */
    public void setOperation(final IOperation[] ops) {

        Utils.printLog(TAG, "setOperation: ");

        queueEvent(new Runnable() {
            public void run() {
                if (CameraGLSV.this.curOverlay != null) {
                    CameraGLSV.this.curOverlay.setOperations(ops);
                }
            }
        });
    }
}
