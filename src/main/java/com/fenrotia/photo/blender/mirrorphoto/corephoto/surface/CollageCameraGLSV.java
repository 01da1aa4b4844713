/*
 * Camera collage view. A layout splits the surface into cells, and each frame fills every cell
 * from the live preview or from an earlier capture, with a background behind and a rounded mask
 * over each cell. Each capture before the last cell reads the current cell into a bitmap and a GL
 * texture on that cell's own unit, then moves to the next cell; at the last cell the whole view is
 * read and handed to the listener. The layout arrives as ops[1] through setOperation, which must
 * run before frames are drawn, and a new layout restarts the sequence.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.SurfaceHolder;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.ILayout;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.CollageCameraOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.MaskOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageCameraGLSV extends CameraGLSV {
    /**
     * Shadows the base curOverlay; onSurfaceCreated points both fields at the same
     * CollageCameraOverlay.
     */
    private CollageCameraOverlay curOverlay;
    /**
     * Cell whose crop computeFillRatio computes; drawFrame sets it for each cell in turn.
     */
    private int curRenderIndex;
    private ILayout grid;
    protected MaskOverlay maskOverlay;
    protected BackgroundOverlay surfaceBgOverlay;
    /**
     * Per cell: the texture-unit offset from GL_TEXTURE0, set in onSurfaceCreated, and the GL name
     * of that cell's captured texture.
     */
    private int[] textureUnits;
    private int[] textureIds;
    public CollageCameraGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        // Twenty slots each; onSurfaceCreated fills six or eleven of the unit entries.
        this.textureUnits = new int[20];
        this.textureIds = new int[20];
        this.curIndex = 0;
        this.bitmaps = new ArrayList<Bitmap>();
        this.patterns = HelperUtils.loadPatterns(0);
        this.borderRadius = CfManager.getInstance().getPrefValue(AppConstants.PREF_COLLAGE_CAMERA_BG_BORDER_RADIUS, AppConstants.DEFAULT_COLLAGE_CAMERA_BG_BORDER_RADIUS);
    }

    /**
     * Index of the cell the next capture fills; cells below it already hold captures.
     */
    private int curIndex;
    private List<Bitmap> bitmaps;
    protected float borderRadius;
    protected List patterns;

    /**
     * Rebinds each captured texture to its unit. Once the bitmaps have been released the loop
     * binds nothing.
     */
    private void bindTextures() {
        int i = 0;
        for (Bitmap bitmap : this.bitmaps) {
            if (bitmap != null) {
                // textureUnits hold unit offsets from GL_TEXTURE0. Indexing counts only
                // non-null bitmaps, matching the order captures were added.
                GLES20.glActiveTexture(this.textureUnits[i] + GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureIds[i]);
                i++;
            }
        }
    }

    /**
     * Recycles the captured bitmaps and empties the list; their GL textures are left in place.
     */
    private void releaseBitmaps() {
        for (Bitmap bitmap : this.bitmaps) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        this.bitmaps.clear();
    }

    @Override
    protected void captureImage() {
        if (this.requestToCapture) {
            // Before the last cell, only the current cell's area is read. The viewport's right and
            // bottom act as width and height fractions, and top as a bottom-up GL y: viewport (0,
            // 0.5, 1, 0.5) on a 1080x1920 surface reads from x 0, y 960 a 1080x960 area.
            if (this.curIndex != this.grid.getPartCount() - 1) {
                RectF viewPort = this.grid.getViewPort(this.curIndex);
                Bitmap capturedBitmap = createBitmapFromGLSurface((int) (viewPort.left * this.surWidth), (int) (viewPort.top * this.surHeight), (int) (viewPort.right * this.surWidth), (int) (viewPort.bottom * this.surHeight));
                // The cell's texture from an earlier collage is deleted before the new one is made.
                GLES20.glDeleteTextures(1, this.textureIds, this.curIndex);
                // The bitmap is uploaded on the cell's own unit and also kept in bitmaps until the
                // collage ends or the layout changes.
                this.textureIds[this.curIndex] = OpenGLUtils.loadTexture(this.textureUnits[this.curIndex] + GLES20.GL_TEXTURE0, capturedBitmap);
                this.bitmaps.add(capturedBitmap);
                this.requestToCapture = false;
                // null tells the listener that a cell was taken and that no final image is ready
                // yet.
                this.listener.onImageReady(null);
                this.curIndex++;
                return;
            }
            // At the last cell the frame holds the captured cells plus the live last cell, so the
            // whole view is the collage. curIndex stays on the last cell, so later captures keep
            // returning full views until resetIndex runs or a new layout arrives.
            Bitmap fullBitmap = createBitmapFromGLSurface(0, 0, getWidth(), getHeight());
            this.requestToCapture = false;
            this.listener.onImageReady(fullBitmap);
            releaseBitmaps();
        }
    }

    @Override
    protected void computeFillRatio() {
        // Crops the camera frame, centered, to the aspect of cell curRenderIndex, as fractions of
        // the frame. Example: camWidth 720, camHeight 1280 and a 1080x960 cell take the wide-cell
        // branch, giving a 720x640 crop, so fW 1, fH 0.5, sX 0 and sY 0.25. Unlike the base class,
        // it recomputes on every call without checking shouldUpdateBound.
        if (curRenderIndex < grid.getPartCount()) {
            RectF viewPort = grid.getViewPort(curRenderIndex);
            float partWidth = viewPort.right * surWidth;
            float partHeight = surHeight * viewPort.bottom;
            float cropWidth;
            float cropHeight;
            if (partHeight >= partWidth) {
                if (partHeight / partWidth >= camHeight / camWidth) {
                    cropHeight = camHeight;
                    cropWidth = (cropHeight * partWidth) / partHeight;
                } else {
                    cropWidth = camWidth;
                    cropHeight = (cropWidth * partHeight) / partWidth;
                }
            } else if (partWidth / partHeight >= camWidth / camHeight) {
                cropWidth = camWidth;
                cropHeight = (cropWidth * partHeight) / partWidth;
            } else {
                cropHeight = camHeight;
                cropWidth = (cropHeight * partWidth) / partHeight;
            }
            fW = cropWidth / camWidth;
            fH = cropHeight / camHeight;
            sX = (1.0f - fW) / 2.0f;
            sY = (1.0f - fH) / 2.0f;
        }
    }

    @Override
    public void drawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        surface.updateTexImage();
        // Full-surface viewport for the background; each cell then narrows it.
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        surfaceBgOverlay.draw();
        for (int i = 0; i < grid.getPartCount(); i++) {
            RectF viewPort = grid.getViewPort(i);
            curRenderIndex = i;
            computeFillRatio();
            curOverlay.setSX(sX);
            curOverlay.setSY(sY);
            curOverlay.setFW(fW);
            curOverlay.setFH(fH);
            // The value is negative for cells already captured, zero for the current cell and
            // positive for cells still to come.
            curOverlay.setSplitMode(i - curIndex);
            curOverlay.setInputImageTextureSplit(textureUnits[i]);
            float left = viewPort.left * surWidth;
            float top = viewPort.top * surHeight;
            float partWidth = viewPort.right * surWidth;
            float partHeight = viewPort.bottom * surHeight;
            // Reads the viewport the same way as captureImage (left, top, width, height), so a
            // capture reads exactly the area drawn here.
            GLES20.glViewport((int) left, (int) top, (int) partWidth, (int) partHeight);
            curOverlay.draw();
            // Keeps the longer side at 1: a 1080x960 cell gives setWH(0.889, 1).
            if (partWidth > partHeight) {
                maskOverlay.setWH(partHeight / partWidth, 1.0f);
            } else {
                maskOverlay.setWH(1.0f, partWidth / partHeight);
            }
            // Rescales the radius from surface width to this cell's width, so a cell half as wide
            // as the surface gets twice the value.
            maskOverlay.setRadius((borderRadius * surWidth) / partWidth);
            maskOverlay.draw();
        }
    }

    public float getBorderRadius() {
        return this.borderRadius;
    }

    public String getCurIndexLabel() {
        // Example: curIndex 0 in a four-cell layout gives " 1/4".
        return " " + (this.curIndex + 1) + "/" + this.grid.getPartCount();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        this.surfaceBgOverlay = new BackgroundOverlay();
        this.maskOverlay = new MaskOverlay();
        // Cell textures of an earlier context died with it; their names must not be deleted in
        // this one.
        Arrays.fill(this.textureIds, 0);
        // Set before super.onSurfaceCreated, so the base sees a non-null overlay and calls
        // initOpenGL on this new CollageCameraOverlay instead of creating a CameraOverlay.
        super.curOverlay = new CollageCameraOverlay();
        this.curOverlay = (CollageCameraOverlay) super.curOverlay;
        super.onSurfaceCreated(gl, config);
        // Runs after super, which sets maxTextureUnits. With 8 units or fewer, six cells get units
        // 2 through 7; otherwise eleven cells get units 7 through 17, and the lower units are left
        // out of the table.
        if (this.maxTextureUnits <= 8) {
            this.textureUnits[0] = 2;
            this.textureUnits[1] = 3;
            this.textureUnits[2] = 4;
            this.textureUnits[3] = 5;
            this.textureUnits[4] = 6;
            this.textureUnits[5] = 7;
            return;
        }
        this.textureUnits[0] = 7;
        this.textureUnits[1] = 8;
        this.textureUnits[2] = 9;
        this.textureUnits[3] = 10;
        this.textureUnits[4] = 11;
        this.textureUnits[5] = 12;
        this.textureUnits[6] = 13;
        this.textureUnits[7] = 14;
        this.textureUnits[8] = 15;
        this.textureUnits[9] = 16;
        this.textureUnits[10] = 17;
    }

    /**
     * Restarts captures at the first cell without releasing bitmaps or textures.
     */
    public void resetIndex() {
        this.curIndex = 0;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
    }

    @Override
    public void setOperation(final IOperation[] ops) {
        // Dropped until onSurfaceCreated has created the overlay.
        if (this.curOverlay != null) {
            queueEvent(new Runnable() {
                public void run() {
                    // ops[1] must be the ILayout. Changing the layout discards captured cells and
                    // restarts at the first cell, on the GL thread that captures and binds them.
                    if (ops != null && CollageCameraGLSV.this.grid != ops[1]) {
                        releaseBitmaps();
                        CollageCameraGLSV.this.curIndex = 0;
                        CollageCameraGLSV.this.grid = (ILayout) ops[1];
                        updateBorderWidth();
                    }
                    // Runs on every call, even with an unchanged layout; computeFillRatio uses
                    // whichever cell drawFrame set last.
                    CollageCameraGLSV.this.curOverlay.setOperations(ops);
                    CollageCameraGLSV.this.computeFillRatio();
                    CollageCameraGLSV.this.bindTextures();
                }
            });
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Utils.printLog(TAG, "surfaceDestroyed Start");
        // Recycles the captured cell bitmaps before the base view's own teardown.
        releaseBitmaps();
        super.surfaceDestroyed(holder);
        Utils.printLog(TAG, "surfaceDestroyed End");
    }

    public void updateBackground(final int color) {
        if (this.surfaceBgOverlay != null) {
            // Top byte selects a solid color (0) or a pattern index in the lower bytes (1)
            int type = (color >> 24) & 0xff;
            if (type == 0) {
                this.surfaceBgOverlay.setColor(color);
                this.maskOverlay.setColor(color);
                requestRender();
            } else if (type == 1) {
                // Solid colors are set directly, while pattern changes are queued to the GL
                // thread.
                queueEvent(new Runnable() {
                    public void run() {
                        CollageCameraGLSV.this.surfaceBgOverlay.setOperations(new IOperation[]{(IOperation) CollageCameraGLSV.this.patterns.get(color & 0xffffff)});
                        CollageCameraGLSV.this.maskOverlay.setOperations(new IOperation[]{(IOperation) CollageCameraGLSV.this.patterns.get(color & 0xffffff)});
                        CollageCameraGLSV.this.requestRender();
                    }
                });
            }
        }
    }

    /**
     * Requires a layout. Reads the border-width preference, applies it to the layout, then asks
     * the layout to update its parts.
     */
    public void updateBorderWidth() {
        this.grid.setBorderWidth(CfManager.getInstance().getPrefValue(AppConstants.PREF_COLLAGE_CAMERA_BG_BORDER_WIDTH, AppConstants.DEFAULT_COLLAGE_CAMERA_BG_BORDER_WIDTH));
        this.grid.updateParts();
    }
}
