/*
 * Draws one photo through the active mirror operation and lets the user pan which part of the
 * photo fills each mirror cell. setOperation, onSurfaceChanged and addOverlays set
 * shouldUpdateBound. The next drawFrame then calls computeFillRatio, which works out the crop
 * window (sX, sY, fW, fH) and passes it to the current overlay. A touch that hits no text or
 * sticker selects the no-op dummyOverlay, so setPositionAndScale moves the crop origin instead of
 * an overlay. addOverlays builds its MirrorOverlay objects through queueEvent, on the render
 * thread that drawFrame runs on.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.controller.MultiTouchController;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.IMirror;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.overlay.MirrorOverlay;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

public class MirrorGLSV extends EditorBaseGLSV {
    private static final String TAG = "MirrorGLSV";

    private IMirror mirror;
    /**
     * Dirty flag for the crop window; it is cleared only after a crop has been computed from a
     * nonzero image size.
     */
    private boolean shouldUpdateBound;
    /**
     * Placeholder selected when a touch hits no text or sticker. Its draw, load and unload do
     * nothing; selecting it only tells setPositionAndScale to pan the photo.
     */
    private OpenGLOverlay dummyOverlay = new OpenGLOverlay("", 0, 0, 1) {
        @Override
        public void draw() {
        }

        @Override
        public void load() {

        }

        @Override
        public void unload() {

        }
    };
    /**
     * Crop origin when the current pan began. Each drag offset is added to this start value, not
     * summed event by event.
     */
    private float dragStartSX;
    private float dragStartSY;

    public MirrorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }

    protected float imgWidth, imgHeight;
    private float cols, rows;
    /**
     * fW and fH are the fraction of the image visible in one cell. maxX and maxY are the largest
     * crop origin that keeps the window inside the image.
     */
    private float fW, fH, maxX, maxY;
    private float sX, sY;

    /**
     * Clamps the origin to [0, maxX] and [0, maxY]. On an axis where the image fits the cell
     * exactly, the max is 0 and the origin is pinned there.
     */
    private void boundCheck() {
        if (sX > maxX)
            sX = maxX;
        if (sX < 0)
            sX = 0;
        if (sY > maxY)
            sY = maxY;
        if (sY < 0)
            sY = 0;
    }

    // Scales the image to cover one mirror cell and centers the visible part.
    private void computeFillRatio() {
        if (!shouldUpdateBound) return;
        imgWidth = curOverlay.getImageWidth();
        imgHeight = curOverlay.getImageHeight();
        // The image size may still be zero. Returning here leaves the flag set, so the next frame
        // tries again, and avoids dividing by zero below.
        if (imgHeight == 0 || imgWidth == 0) {
            return;
        }
        rows = mirror.getRows();
        cols = mirror.getCols();

        // Cell size in pixels. Example: a 1000x800 surface with two columns and one row gives a
        // 500x800 cell.
        float fillWidth = surWidth / cols;
        float fillHeight = surHeight / rows;
        float newWidth, newHeight;
        // Example: for a 1000x1000 image in the 500x800 cell, 800/500 = 1.6 >= 1, so the height is
        // matched and the image becomes 800x800, overflowing the cell sideways.
        if (fillHeight >= fillWidth) {
            if (fillHeight / fillWidth >= imgHeight / imgWidth) {
                newWidth = fillHeight / imgHeight * imgWidth;
                newHeight = fillHeight;
            } else {
                newWidth = fillWidth;
                newHeight = fillWidth / imgWidth * imgHeight;
            }
        } else {
            if (fillWidth / fillHeight > imgWidth / imgHeight) {
                newWidth = fillWidth;
                newHeight = fillWidth / imgWidth * imgHeight;
            } else {
                newWidth = fillHeight / imgHeight * imgWidth;
                newHeight = fillHeight;
            }

        }
        // Continuing the example: fW = 500/800 = 0.625 and fH = 1. Centering gives sX = 0.1875 and
        // sY = 0, with maxX = 0.375 and maxY = 0.
        fW = fillWidth / newWidth;
        fH = fillHeight / newHeight;
        sX = (1 - fW) / 2.0f;
        sY = (1 - fH) / 2.0f;
        maxX = 1 - fW;
        maxY = 1 - fH;
        boundCheck();
        shouldUpdateBound = false;
        Utils.printLog(TAG, "sX: " + sX + " sY:" + sY + " fW:" + fW + " fH:" + fH);
    }

    @Override
    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
        // Text overlays take priority over stickers, and stickers over the background photo.
        Overlay objectFound = textManager.getDraggableObjectAtPoint(touchPoint);
        if (objectFound == null && stickerManager != null) {
            objectFound = stickerManager.getDraggableObjectAtPoint(touchPoint);
        }
        // Nothing was hit: save the current crop origin and return the dummy overlay, so the drag
        // pans the photo.
        if (objectFound == null) {
            dragStartSX = sX;
            dragStartSY = sY;
            objectFound = dummyOverlay;
        }

        // The listener and the redraw fire only when the selection actually changes.
        if (objectFound != selectedOverlay) {
            selectedOverlay = objectFound;
            listener.onOverlaySelect(selectedOverlay);
            requestRender();
        }
        return objectFound;
    }

    @Override
    public boolean isSquare() {
        return false;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // A new size changes the cell size, so the crop must be recomputed on the next frame.
        shouldUpdateBound = true;
        super.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void setOperation(IOperation[] operations) {
        // Takes the first mirror that is a different instance from the current one. Passing the
        // same instance again keeps the existing crop and pan.
        for (IOperation op : operations) {
            if (op instanceof IMirror) {
                if (mirror == null || mirror != op) {
                    shouldUpdateBound = true;
                    mirror = (IMirror) op;
                    break;
                }
            }
        }
        super.setOperation(operations);
    }

    @Override
    protected void drawFrame() {
        // Clears to opaque white before drawing.
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);


        if (curOverlay != null) {
            computeFillRatio();
            // The mirror shaders sample at sX+s*fW, with s folded into a 1/cols share of the
            // surface (0 to 0.5 for two columns). Multiplying by cols and rows makes that share
            // span the whole visible fraction.
            curOverlay.setSX(sX);
            curOverlay.setSY(sY);
            curOverlay.setFH(fH * rows);
            curOverlay.setFW(fW * cols);
            curOverlay.draw();
        }
    }

    @Override
    public boolean setPositionAndScale(Overlay overlay, MultiTouchController.PositionAndScale newImgPosAndScale, MultiTouchController.PointInfo touchPoint) {
        // Pan: the pixel offsets become texture units. Example: 100 px of drag on a 1000 px wide
        // surface moves sX 0.1 from its start, and the result is then clamped to maxX.
        if (overlay == dummyOverlay) {
            float dX = newImgPosAndScale.getXOff();
            float dY = newImgPosAndScale.getYOff();
            sX = dragStartSX + dX / surWidth;
            sY = dragStartSY + dY / surHeight;
            boundCheck();
            requestRender();
        } else {
            super.setPositionAndScale(overlay, newImgPosAndScale, touchPoint);
        }
        return true;
    }

    @Override
    public boolean setPositionAndScale(Object overlay, MultiTouchController.PositionAndScale newImgPosAndScale, MultiTouchController.PointInfo touchPoint) {
        return setPositionAndScale((Overlay) overlay, newImgPosAndScale, touchPoint);
    }

    @Override
    public void addOverlays(final File[] files) {
        // Queued, so overlays and curOverlay change on the render thread rather than the caller's
        // thread.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files == null) return;
                for (int i = 0; i < files.length; i++) {
                    // A null entry ends the whole run: files added before it stay, but curOverlay
                    // and the flag are left unchanged.
                    if (files[i] == null)
                        return;
                    // Each overlay is built at the current surface size and takes its array
                    // position as its index.
                    OpenGLOverlay overlay = new MirrorOverlay(files[i].getAbsolutePath(), (int) surWidth, (int) surHeight, i);
                    overlays.add(overlay);
                }
                // The first file becomes the drawn image, and the flag makes the next frame
                // compute its crop.
                curOverlay = (OpenGLOverlay) overlays.get(0);
                shouldUpdateBound = true;
            }
        });
    }
}
