/*
 * Renders a photo through a collage mask so that each collage part can get its own filter, and can
 * bake the per-part result into a new photo. setCollage draws the collage paths into an alpha
 * bitmap and uploads it to stencilOverlay. drawFrame then writes each part's index into the
 * stencil buffer and draws curOverlay once per part, limited to that part's pixels.
 * updateFilteredPhoto sets generatingFilteredPhoto, redraws with no borders and requests a
 * capture. captureImage hands that frame to onGeneratedFilteredPhoto, which loads it back as the
 * photo with NoEffect and restores the border width.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.effect.NoEffect;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.FiltersOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.StencilOverlay;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FiltersEditorGLSV extends EditorBaseGLSV {

    protected static final String TAG = "FiltersEditorGLSV";

    /**
     * ALPHA_8 mask the collage paths are drawn into; it is shared with updateBorderWidth, so
     * setCollage must run before any border update.
     */
    private Bitmap collageBitmap;
    private Canvas collageCanvas;
    protected StencilOverlay stencilOverlay;
    protected int stencilTextureId;
    protected int startTextureId;
    /**
     * Starts at 1 because stencil value 0 marks pixels outside every part.
     */
    protected int curIndex;
    protected float borderWidth;
    /**
     * Filter k applies to collage part k+1, in the order addFilters appended them.
     */
    private List<IOperation> filters;
    /**
     * Zero until setCollage's queued task runs, so drawFrame's part loops do nothing before then.
     */
    private int partCount;
    private ICurve curCurve;
    private ByteBuffer bitmapBuffer;

    /**
     * While true, drawFrame swaps in per-part filters, borders are drawn at width 0, and the next
     * capture is routed back into the editor instead of to the listener.
     */
    private boolean generatingFilteredPhoto;
    private IOperation noEffect;

    public FiltersEditorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        this.patterns = HelperUtils.loadPatterns(0);
        filters = new ArrayList<IOperation>();
        noEffect = new NoEffect();
        curIndex = 1;
        borderWidth = CfManager.getInstance().getPrefValue(AppConstants.PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH, AppConstants.DEFAULT_COLLAGE_CAMERA_BG_BORDER_WIDTH);

    }

    /**
     * Clears the flag before queuing, so the queued updateBorderWidth sees false and redraws the
     * mask with the saved borderWidth. The captured bitmap replaces the photo, and NoEffect keeps
     * the filters from being applied a second time.
     */
    private void onGeneratedFilteredPhoto(final Bitmap bitmap) {
        generatingFilteredPhoto = false;
        queueEvent(new Runnable() {
            @Override
            public void run() {
                ((FiltersOverlay)curOverlay).load(bitmap);
                curOverlay.setOperations(new IOperation[] {noEffect});
                updateBorderWidth();
                requestRender();
            }
        });


    }


    /**
     * Appends in array order without removing duplicates; call clearFilters first to replace the
     * whole set.
     */
    public void addFilters(IOperation[] operations) {
        for (IOperation op : operations) {
            this.filters.add(op);
        }
    }

    @Override
    public void addOverlays(final File[] files) {
        // Runs on the GL thread, where surWidth and surHeight are read. Only files[0] is used, and
        // a null array leaves curOverlay unchanged.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null)
                    curOverlay = new FiltersOverlay(files[0].getAbsolutePath(), (int)surWidth,(int)surHeight, startTextureId);
            }
        });
    }

    @Override
    protected void captureImage() {
        // A bitmap is read back from the surface only on the frame after a capture was requested;
        // the flag is cleared so exactly one frame is captured per request.
        if (!requestToCapture) return;
        Bitmap bitmap = createBitmapFromGLSurface(0,0,(int)surWidth,(int)surHeight);
        requestToCapture = false;
        if (generatingFilteredPhoto) {
            onGeneratedFilteredPhoto(bitmap);
        } else {
            listener.onImageReady(bitmap);
        }

    }

    public void clearFilters() {
        this.filters.clear();
    }

    @Override
    protected void drawFrame() {

        GLES20.glViewport(0, 0, (int)surWidth, (int)surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        surfaceBgOverlay.draw();

        // The stencil is cleared to 0 so that pixels no part covers never pass the GL_EQUAL test
        // in the second pass, whose first index is 1.
        GLES20.glEnable(GLES20.GL_STENCIL_TEST);
        GLES20.glClearStencil(0);
        GLES20.glClear(GLES20.GL_STENCIL_BUFFER_BIT);

        // With color and depth writes off, this pass only labels pixels, and the visible image
        // comes from the second pass alone.
        GLES20.glColorMask(false, false, false, false);
        GLES20.glDepthMask(false);

        for (int i = 1; i <= partCount;  i++) {
            GLES20.glStencilFunc(GLES20.GL_ALWAYS, i, -1);
            GLES20.glStencilOp(GLES20.GL_REPLACE, GLES20.GL_REPLACE, GLES20.GL_REPLACE);
            // Each part gets the value i/256, so part 3 gets 0.01171875, while GL_REPLACE writes i
            // itself into the stencil wherever a fragment is produced.
            stencilOverlay.setIValue((float) i * 1.0f/256.0f);
            stencilOverlay.draw();
        }

        GLES20.glColorMask(true, true, true, true);
        GLES20.glDepthMask(true);

        // Draws the photo once per part, restricted to pixels whose stencil equals i.
        for (int i = 1; i <= partCount; i++) {
            GLES20.glStencilFunc(GLES20.GL_EQUAL, i, -1);
            GLES20.glStencilOp(GLES20.GL_KEEP, GLES20.GL_KEEP, GLES20.GL_KEEP);
            if (generatingFilteredPhoto) {
                // Parts beyond the number of filters keep whichever operation was set last, and
                // outside generation mode no swap happens at all.
                if (i <= this.filters.size()) {
                    IOperation op = this.filters.get(i-1);
                    curOverlay.setOperations(new IOperation[] {op});
                }

            }
            curOverlay.draw();
        }
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);

    }

    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height){
        // A square view ignores non-square sizes, so neither the base class nor the overlay is
        // resized for them.
        if (isSquare() && width != height)    {
            return ;
        }

        super.onSurfaceChanged(gl, width, height);
        if (curOverlay != null)
            curOverlay.initOpenGL();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] values = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS,  values, 0);
        maxTextureUnits = values[0];

        // Both branches use the same photo and stencil units; only when more than 8 units exist
        // are text and sticker units 8 and 9 assigned.
        if (maxTextureUnits > 8) {
            startTextureId = 7;
            stencilTextureId = 1;

            textTextureId = 8;
            stickerTextureId = 9;

        } else {
            startTextureId = 7;
            stencilTextureId = 1;
        }

        // Created before super.onSurfaceCreated so the stencil overlay exists before the base
        // surface setup runs.
        stencilOverlay = new StencilOverlay(stencilTextureId);
        super.onSurfaceCreated(gl, config);
    }

    /**
     * Stores and persists the value but does not redraw; call updateBorderWidth to rebuild the
     * mask.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        CfManager.getInstance().setPrefValue(AppConstants.PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH, borderWidth);
    }

    public void setCollage(final ICurve collage) {

        this.curCurve = collage;
        // Reloads the persisted width, so a collage always starts from the saved border.
        this.borderWidth = CfManager.getInstance().getPrefValue(AppConstants.PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH, AppConstants.DEFAULT_COLLAGE_CAMERA_BG_BORDER_WIDTH);

        queueEvent(new Runnable() {
            @Override
            public void run() {
                int width = (int) surWidth;
                int height = (int) surHeight;

                Utils.printLog(TAG,"width:"+width+" height:"+height);

                collageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                collageBitmap.setHasAlpha(true);
                collageCanvas = new Canvas(collageBitmap);

                collage.setBorderWidth(FiltersEditorGLSV.this.borderWidth);
                collage.initPaths(width, height);
                collage.drawPaths(collageCanvas);

                stencilOverlay.updateWH(width, height);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();

                // ALPHA_8 uses one byte per pixel, so a 1080x1080 surface needs 1,166,400 bytes.
                bitmapBuffer = ByteBuffer.allocate(width * height);
                collageBitmap.copyPixelsToBuffer(bitmapBuffer);
                // Set last, so the part count matches the mask just uploaded.
                partCount = collage.getPartCount();

            }
        });
    }

    @Override
    public void setOperation(IOperation[] ops) {

    }

    /**
     * Redraws the collage paths onto the existing canvas and re-uploads the mask at the current
     * surface size. It needs setCollage to have run first, because it uses curCurve and
     * collageCanvas.
     */
    public void updateBorderWidth() {
        queueEvent(new Runnable() {
            @Override
            public void run() {

                int width = (int) surWidth;
                int height = (int) surHeight;

                // Borders are dropped while baking, so the parts touch and the captured photo has
                // no border gaps.
                if (generatingFilteredPhoto) {
                    curCurve.setBorderWidth(0);
                } else {
                    curCurve.setBorderWidth(borderWidth);
                }
                curCurve.drawPaths(collageCanvas);

                stencilOverlay.updateWH(width, height);
                stencilOverlay.updateBitmap(collageBitmap);
                stencilOverlay.load();

                requestRender();
            }
        });

    }

    /**
     * Both tasks go onto the same GL event queue, so the border-free mask is uploaded before the
     * overlay reload and capture request run.
     */
    public void updateFilteredPhoto() {
        generatingFilteredPhoto = true;
        updateBorderWidth();

        queueEvent(new Runnable() {
            @Override
            public void run() {
                curOverlay.updateWH((int)surWidth, (int)surHeight);
                curOverlay.load();
                listener.onImagesLoaded();
                requestToCapture = true;
                requestRender();
            }
        });
    }


}
