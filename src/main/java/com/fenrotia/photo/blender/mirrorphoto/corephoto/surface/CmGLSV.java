/*
 * Base GL view that is its own renderer. onSurfaceCreated records the GPU texture limits,
 * onSurfaceChanged stores the surface size and sets the viewport, and onDrawFrame runs the
 * subclass hooks drawFrame, drawStickers and drawTexts, then captureImage. The very first frame
 * only tells the listener the view is ready, and drawing starts once a size is known. A capture is
 * requested through requestToCapture and served at the end of the next drawn frame, so the read
 * pixels include every layer.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CmGLSV extends GLSurfaceView implements GLSurfaceView.Renderer {
    private static final String TAG = "CmGLSV";
    protected OpenGLOverlay curOverlay;
    protected String className;
    protected boolean isInit;
    protected boolean isSurfaceChanged;
    protected GLSVListener listener;
    protected int maxTextureUnits;
    protected int maxTextureSize;
    /**
     * Set from any thread by requestToCapture and cleared on the GL thread once the capture has
     * been taken.
     */
    protected boolean requestToCapture;
    protected float splitV;
    protected float surHeight;
    protected float surWidth;

    public CmGLSV(Context context, GLSVListener listener) {
        super(context);
        this.listener = listener;
        this.className = getClass().getName();
    }

    protected void captureImage() {
        if (this.requestToCapture) {
            // Reads the whole surface; the listener receives null if the read raised a
            // GLException.
            Bitmap capturedBitmap = createBitmapFromGLSurface(0, 0, (int) this.surWidth, (int) this.surHeight);
            this.requestToCapture = false;
            this.listener.onImageReady(capturedBitmap);
        }
    }

    /**
     * x and y are GL window coordinates, with the origin at the bottom-left corner, so the first
     * row read is the bottom row.
     */
    protected Bitmap createBitmapFromGLSurface(int x, int y, int width, int height) {
        int[] pixels = new int[(width * height)];
        int[] flippedPixels = new int[(width * height)];
        IntBuffer buffer = IntBuffer.wrap(pixels);
        buffer.position(0);
        try {
            GLES20.glReadPixels(x, y, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            // Swap red and blue channels and flip rows vertically
            for (int row = 0; row < height; row++) {
                int srcOffset = row * width;
                int dstOffset = width * (height - row - 1);
                for (int col = 0; col < width; col++) {
                    int pixel = pixels[srcOffset + col];
                    // Keeps bytes 3 and 1 and swaps bytes 2 and 0, so 0x11223344 becomes
                    // 0x11443322. Source row 0 lands in the last row: with height 4 it goes to row
                    // 3.
                    flippedPixels[dstOffset + col] = (pixel & 0xff00ff00) | ((pixel << 16) & 0x00ff0000) | ((pixel >> 16) & 0xff);
                }
            }
            return Bitmap.createBitmap(flippedPixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (GLException e) {
            return null;
        }
    }

    protected void drawFrame() {
    }

    protected void drawStickers() {
    }

    protected void drawTexts() {
    }

    public int getMaxTextureUnits() {
        return this.maxTextureUnits;
    }

    public float getSplitV() {
        return this.splitV;
    }

    public boolean isSquare() {
        return true;
    }

    /**
     * The first frame draws nothing and only calls onViewReady; later frames draw only once
     * onSurfaceChanged has run. captureImage comes last so the capture holds every layer. An
     * exception is logged and skips the rest of that frame, and the render thread goes on.
     */
    public void onDrawFrame(GL10 gl) {
        if (!this.isInit) {
            this.listener.onViewReady();
            this.isInit = true;
        } else if (this.isSurfaceChanged) {
            try {
                OpenGLUtils.checkGlError(this.className + " onDrawFrame Starts.");
                drawFrame();
                drawStickers();
                drawTexts();
                captureImage();
            } catch (Exception e) {
                Utils.printLogException(e);
            }
        }
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.surWidth = width;
        this.surHeight = height;
        this.isSurfaceChanged = true;
        GLES20.glViewport(0, 0, width, height);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // values is reused for both queries. Subclasses read maxTextureUnits after calling this,
        // so it must run first in their onSurfaceCreated.
        int[] values = {0};
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, values, 0);
        this.maxTextureUnits = values[0];
        CfManager.getInstance().setPrefValue(AppConstants.PREF_MAX_NUM_OF_TEXTURE, this.maxTextureUnits);
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, values, 0);
        this.maxTextureSize = values[0];
    }

    /**
     * requestRender makes a frame run even in when-dirty mode; the capture then happens at the end
     * of that frame on the GL thread.
     */
    public void requestToCapture() {
        this.requestToCapture = true;
        requestRender();
    }

    public void setSplitV(float splitV) {
        this.splitV = splitV;
    }
}
