/*
 * Renders a camera collage where the parts of a layout are filled one at a time: the part being
 * shot shows the live camera, and parts already shot show still images kept as textures.
 * setCollage draws the layout's part shapes into an alpha mask, which the stencil overlay loads.
 * Each drawFrame writes part numbers into the stencil buffer from that mask, then draws the camera
 * overlay once per part, clipped to where the stencil matches. When requestToCapture is set,
 * captureImage either stores the current part and moves curIndex on, or at the last part hands the
 * whole composed image to the listener. Layout, border, background and operation changes are
 * queued onto the GL thread that draws.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.CollageCameraSOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.StencilOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageCameraSGLSV extends CameraGLSV {
    protected static final String TAG = "CollageSCameraGLSV";

    protected BackgroundOverlay surfaceBgOverlay;
    protected StencilOverlay stencilOverlay;
    /**
     * First texture unit for captured parts; part n reads unit startTextureId + n - 1. It is
     * chosen in onSurfaceCreated.
     */
    protected int startTextureId;
    protected int stencilTextureId;
    /**
     * 1-based number of the part being shot; lower-numbered parts are already captured.
     * captureImage raises it until it equals the curve's part count, and resetIndex and setCollage
     * set it back to 1.
     */
    protected int curIndex;
    protected float borderWidth;
    private ICurve curCurve;
    private Bitmap collageBitmap;
    private Canvas collageCanvas;
    private ByteBuffer bitmapBuffer;
    /**
     * GL texture names of captured parts, indexed by part number minus 1. A 0 entry means there is
     * no texture in the current context, and glDeleteTextures ignores 0.
     */
    private int[] textureIds;
    /**
     * Number of parts drawn each frame. It stays 0 until the first setCollage event runs on the GL
     * thread, so no part is drawn before then.
     */
    private int partCount;
    private List<Bitmap> bitmaps;

    public CollageCameraSGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        patterns = HelperUtils.loadPatterns(0);
        textureIds = new int[20];
        bitmaps = new ArrayList<Bitmap>();
        curIndex = 1;
    }

    /**
     * Rebinds each captured part's texture to its unit; setOperation queues this after handing new
     * operations to the overlay. The unit counter advances only for non-null bitmaps, so units
     * line up with textureIds only while the list holds no nulls.
     */
    private void bindTextures() {
        int i = 0;

        // Only captured (non-null) parts advance the texture unit index
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + startTextureId + i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
                ++i;
            }
        }
    }

    /**
     * Recycles every captured still and empties the list. Their GL textures stay until
     * captureImage replaces them as parts are shot again.
     */
    private void releaseBitmaps() {
        for (Bitmap b : bitmaps) {
            if (b != null) {
                b.recycle();
            }
        }

        bitmaps.clear();
    }

    @Override
    protected void captureImage() {
        if (requestToCapture) {
            // Before the last part, the shot is kept as a texture and the listener gets null. At
            // the last part the live frame already fills it, so the whole composed view is
            // returned instead. Example: with 3 parts, captures at curIndex 1 and 2 store
            // textures, and the capture at 3 returns the image; curIndex stays 3 until resetIndex
            // or setCollage.
            if (curIndex != curCurve.getPartCount()) {
                Bitmap bitmap = createBitmapFromGLSurface(0, 0, (int) surWidth, (int) surHeight);
                // Part n uses texture unit startTextureId + n - 1, the same unit drawFrame reads
                // from for that part. The part's texture from an earlier collage is deleted first.
                GLES20.glDeleteTextures(1, textureIds, curIndex - 1);
                textureIds[curIndex - 1] = OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + startTextureId + curIndex - 1, bitmap);
                bitmaps.add(bitmap);
                requestToCapture = false;
                listener.onImageReady(null);
                ++curIndex;
            } else {
                Bitmap bitmap = createBitmapFromGLSurface(0, 0, getWidth(), getHeight());
                requestToCapture = false;
                listener.onImageReady(bitmap);
                releaseBitmaps();
            }
        }
    }

    @Override
    public void drawFrame() {
        surface.updateTexImage();
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The background is drawn first with colour writes on, so any pixel outside every part
        // keeps it.
        surfaceBgOverlay.draw();
        GLES20.glEnable(GLES20.GL_STENCIL_TEST);
        GLES20.glClearStencil(0);
        GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);
        // With colour and depth writes off, this pass changes only the stencil buffer.
        GLES20.glColorMask(false, false, false, false);
        GLES20.glDepthMask(false);
        // Write each part's index into the stencil buffer
        for (int i = 1; i <= partCount; ++i) {
            GLES20.glStencilFunc(GLES20.GL_ALWAYS, i, 0xFFFFFFFF);
            GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
            // The stencil overlay receives the part number as a fraction of 256; for example, part
            // 3 gives 0.01171875. Each draw stores i wherever the overlay produces fragments.
            float stencilIndex = 1.0f * i / 256.0f;
            stencilOverlay.setIValue(stencilIndex);
            stencilOverlay.draw();
        }
        GLES20.glColorMask(true, true, true, true);
        GLES20.glDepthMask(true);
        // Draw each part only where the stencil matches its index
        for (int i = 1; i <= partCount; ++i) {
            GLES20.glStencilFunc(GLES20.GL_EQUAL, i, 0xFFFFFFFF);
            GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
            computeFillRatio();
            curOverlay.setSX(sX);
            curOverlay.setSY(sY);
            curOverlay.setFW(fW);
            curOverlay.setFH(fH);
            // Negative for parts already captured, 0 for the part being shot and positive for
            // later parts. Example: with curIndex 2 and 3 parts, parts 1 to 3 get -1, 0 and 1.
            int splitMode = i - curIndex;
            ((CollageCameraSOverlay) curOverlay).setSplitMode(splitMode);
            // Unit that holds part i's capture, as loaded in captureImage; with startTextureId 7,
            // part 1 reads unit 7.
            int interTextureId = startTextureId + i - 1;
            ((CollageCameraSOverlay) curOverlay).setInputImageTextureSplit(interTextureId);
            curOverlay.draw();
        }
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] temp = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS, temp, 0);
        maxTextureUnits = temp[0];
        // Above 8 units, part textures start at unit 7; otherwise they start at unit 2, which
        // leaves units 2 to 7 on an 8-unit device. The stencil mask uses unit 1 in both cases.
        if (maxTextureUnits > 8) {
            startTextureId = 7;
            stencilTextureId = 1;
        } else {
            startTextureId = 2;
            stencilTextureId = 1;
        }
        stencilOverlay = new StencilOverlay(stencilTextureId);
        surfaceBgOverlay = new BackgroundOverlay();
        curOverlay = new CollageCameraSOverlay();
        // Part textures of an earlier context died with it; their names must not be deleted in
        // this one.
        Arrays.fill(textureIds, 0);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The parent setup runs only after the units are chosen and the overlays exist.
        super.onSurfaceCreated(gl, config);
    }

    public void resetIndex() {
        curIndex = 1;
    }

    public void setCollage(final ICurve collage) {
        curCurve = collage;
        this.borderWidth = CfManager.getInstance().getPrefValue(AppConstants.PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH, AppConstants.DEFAULT_COLLAGE_CAMERA_BG_BORDER_WIDTH);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // Changing the layout drops the captures of the earlier layout and restarts at the
                // first part, on the GL thread that captures and binds them.
                releaseBitmaps();
                resetIndex();
                int w = (int) surWidth;
                int h = (int) surHeight;
                // The layout mask is an alpha-only bitmap the size of the surface. The curve draws
                // its part shapes into it with the current border width.
                collageBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8);
                collageBitmap.setHasAlpha(true);
                collageCanvas = new Canvas(collageBitmap);
                collage.setBorderWidth(borderWidth);
                collage.initPaths(w, h);
                collage.drawPaths(collageCanvas);
                stencilOverlay.updateWH(w, h);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                // ALPHA_8 uses one byte per pixel, so w * h bytes hold the whole mask; for
                // example, 1080×1920 needs 2,073,600 bytes.
                bitmapBuffer = ByteBuffer.allocate(w * h);
                collageBitmap.copyPixelsToBuffer(bitmapBuffer);
                // Set last, so the part count drawFrame uses matches the mask just loaded.
                partCount = collage.getPartCount();
            }
        });
    }

    @Override
    public void setOperation(final IOperation[] ops) {
        // curOverlay exists only after onSurfaceCreated; operations passed before then are
        // dropped.
        if (curOverlay != null) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    curOverlay.setOperations(ops);
                    bindTextures();
                }
            });
        }
    }

    public void updateBackground(int color) {
        // The top byte of the value picks its kind: 0 means a plain color, and 1 means a pattern
        // looked up in patterns by the lower bytes.
        int type = color >> 24 & 255;
        // Values whose top byte is neither 0 nor 1 are ignored. A plain colour is set on the
        // calling thread and a pattern on the GL thread; for example, 0x01000004 picks pattern
        // index 4.
        if (type == 0) {
            surfaceBgOverlay.setColor(color);
            requestRender();
        } else if (type == 1) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    surfaceBgOverlay.setOperations(new IOperation[]{(IOperation) patterns.get(color & 0xFFFFFF)});
                    requestRender();
                }
            });
        }

    }

    /**
     * Needs setCollage to have run first, since it redraws curCurve into collageCanvas. The part
     * count, curIndex and captured parts stay as they were.
     */
    public void updateBorderWidth() {
        borderWidth = CfManager.getInstance().getPrefValue(AppConstants.PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH, AppConstants.DEFAULT_COLLAGE_CAMERA_BG_BORDER_WIDTH);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                int w = (int) surWidth;
                int h = (int) surHeight;
                curCurve.setBorderWidth(borderWidth);
                curCurve.drawPaths(collageCanvas);
                stencilOverlay.updateWH(w, h);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();
                requestRender();
            }
        });
    }
}
