/*
 * Renders an OpenGL ES 2 editing canvas that draws a background, a list of image overlays, and
 * text and sticker overlays held by their managers, with a border around the selected text or
 * sticker. Touches go to MultiTouchController, which calls back getDraggableObjectAtPoint,
 * getPositionAndScale and setPositionAndScale through the MultiTouchObjectCanvas interface to pick
 * and move overlays. Work that creates, loads or changes GL objects is posted with queueEvent so
 * it runs on the render thread. Some methods change the overlays list directly and others do so
 * inside queued runnables. onSurfaceCreated builds the background and border overlays and
 * initialises existing ones, and onSurfaceChanged sizes and loads every overlay group for the new
 * surface.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;
import android.view.MotionEvent;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.controller.MultiTouchController;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.BackgroundOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.BorderOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.sticker.StickerManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.text.TextManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class EditorBaseGLSV extends CmGLSV implements MultiTouchController.MultiTouchObjectCanvas {
    private static final String TAG = "EditorBaseGLSV";
    /**
     * The controller is built with this object as its canvas and calls back the hit-test and
     * position methods below while a gesture runs.
     */
    private MultiTouchController multiTouchController = new MultiTouchController(this);
    /**
     * Reused holder for the latest touch point, refilled on each setPositionAndScale call.
     */
    private MultiTouchController.PointInfo currTouchPoint = new MultiTouchController.PointInfo();
    /**
     * Bit flags: bit value 1 enables rotation and bit value 2 enables separate X/Y scaling, so
     * mode 0 allows only uniform scaling and translation.
     */
    private int mUIMode = UI_MODE_ROTATE;

    public static final int UI_MODE_ROTATE = 1;

    public static final int UI_MODE_ANISOTROPIC_SCALE = 2;

    protected BackgroundOverlay surfaceBgOverlay;
    protected Overlay selectedOverlay;

    protected TextManager textManager;
    protected StickerManager stickerManager;

    protected List<Overlay> overlays = new ArrayList<Overlay>();
    protected BorderOverlay borderOverlay;

    protected int textTextureId = AppConstants.DEFAULT_FONT_TEXTURE_ID;
    protected int stickerTextureId = AppConstants.DEFAULT_STICKER_TEXTURE_ID;
    protected int startTextureId = 0;

    /**
     * Pattern operations for the background, indexed by the low 24 bits of updateBackground's
     * argument; entries are cast to IOperation there.
     */
    protected List patterns = HelperUtils.loadPatterns(0);

    /**
     * Requests a GLES 2 context with 8-bit RGBA, a 16-bit depth buffer and an 8-bit stencil
     * buffer, and makes this object its own renderer.
     */
    public EditorBaseGLSV(Context context, GLSVListener glsvListener) {
        super(context, glsvListener);

        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        setRenderer(this);
        // Every state change below must call requestRender, or nothing is redrawn.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Runs on the render thread; each overlay's index argument is the list size at creation, so
     * indexes follow append order. Overlays are only constructed here, and loadOverlays is what
     * sizes and loads them. A null or empty array leaves curOverlay unchanged.
     */
    public void addOverlays(final File[] files) {

        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        OpenGLOverlay overlay = new OpenGLOverlay(file.getAbsolutePath(), Overlay.IMAGE_FROM_FILE, (int) surWidth, (int) surHeight, overlays.size(), Overlay.DRAW_MODE_FULL);
                        overlays.add(overlay);
                    }
                    // The first overlay becomes the target of setOperation.
                    curOverlay = (OpenGLOverlay) overlays.get(0);
                }
            }
        });
    }

    public void addStickerOverlay(final String path) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "run: path = " + path);
                stickerManager.addOverlay(path);
                requestRender();
            }
        });
    }

    /**
     * Null text is ignored. If no surface change has created textManager yet, it is created and
     * loaded here with the default font texture before the text is added.
     */
    public void addTextOverlay(final String text) {
        try {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (text != null) {
                        if (textManager == null) {
                            textTextureId = AppConstants.DEFAULT_FONT_TEXTURE_ID;
                            loadTextOverlays();
                        }
                        textManager.addTextOverlay(text);
                        requestRender();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * The font name is set on the calling thread, while the texture rebuild runs on the render
     * thread.
     */
    public void changeTextFont(final TextOverlay textOverlay, String fontName) {
        textOverlay.setFontName(fontName);
        queueEvent(new Runnable() {
            @Override
            public void run() {
                textManager.reload(textOverlay);
            }
        });
    }

    public void clearOverlays() {
        overlays.clear();
    }

    public void clearSelectedOverlay() {
        selectedOverlay = null;
    }

    /**
     * Background first, then overlays in list order, so later entries are drawn on top;
     * liftUpOverlay and putDownOverlay rely on this order.
     */
    protected void drawFrame() {
        // drawing background on default output surface
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        surfaceBgOverlay.draw();

        for (Overlay overlay : overlays) {
            overlay.draw();
        }
    }

    protected void drawStickers() {
        if (stickerManager != null) {
            GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
            stickerManager.draw();

            // The border is skipped while requestToCapture is set. It copies the selected
            // sticker's centre, scales, angle, size ratios and image size, so it follows the same
            // transform as the sticker.
            if (!requestToCapture && selectedOverlay != null && selectedOverlay instanceof StickerOverlay) {
                borderOverlay.setDisplayHeight(surHeight);
                borderOverlay.setDisplayWidth(surWidth);

                borderOverlay.setCenterX(selectedOverlay.getCenterX());
                borderOverlay.setCenterY(selectedOverlay.getCenterY());
                borderOverlay.setScaleX(selectedOverlay.getScaleX());
                borderOverlay.setScaleY(selectedOverlay.getScaleY());
                borderOverlay.setAngle(selectedOverlay.getAngle());
                borderOverlay.setWidthRatio(selectedOverlay.getWidthRatio());
                borderOverlay.setHeightRatio(selectedOverlay.getHeightRatio());
                borderOverlay.setImageWidth(selectedOverlay.getImageWidth());
                borderOverlay.setImageHeight(selectedOverlay.getImageHeight());
                borderOverlay.setBorderThickness(AppConstants.DEFAULT_BORDER_THICKNESS);
                borderOverlay.draw();
            }
        }
    }

    protected void drawTexts() {
        if (textManager != null) {
            GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
            textManager.draw();

            // Same border step as for stickers, applied when the selection is a text overlay.
            if (!requestToCapture && selectedOverlay != null && selectedOverlay instanceof TextOverlay) {
                borderOverlay.setDisplayHeight(surHeight);
                borderOverlay.setDisplayWidth(surWidth);

                borderOverlay.setCenterX(selectedOverlay.getCenterX());
                borderOverlay.setCenterY(selectedOverlay.getCenterY());
                borderOverlay.setScaleX(selectedOverlay.getScaleX());
                borderOverlay.setScaleY(selectedOverlay.getScaleY());
                borderOverlay.setAngle(selectedOverlay.getAngle());
                borderOverlay.setWidthRatio(selectedOverlay.getWidthRatio());
                borderOverlay.setHeightRatio(selectedOverlay.getHeightRatio());
                borderOverlay.setImageWidth(selectedOverlay.getImageWidth());
                borderOverlay.setImageHeight(selectedOverlay.getImageHeight());
                borderOverlay.setBorderThickness(AppConstants.DEFAULT_BORDER_THICKNESS);
                borderOverlay.draw();
            }
        }
    }

    /**
     * Hit priority is text, then stickers, then image overlays from last to first, so the topmost
     * drawn overlay wins. Image overlays are tested in centre-origin coordinates: on a 1080x1920
     * surface a touch at (540, 960) is tested as (0, 0). A touch on empty space returns null, and
     * that clears the selection.
     */
    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo pt) {
        Overlay foundOverlay = null;
        // textManager is created by onSurfaceChanged, which a square surface skips for a
        // non-square size, so a touch may come before it exists.
        if (textManager != null) {
            foundOverlay = textManager.getDraggableObjectAtPoint(pt);
        }

        if (foundOverlay == null) {
            if (stickerManager != null) {
                foundOverlay = stickerManager.getDraggableObjectAtPoint(pt);
            }
        }

        if (foundOverlay == null) {
            Overlay overlay;
            for (int i = overlays.size() - 1; i >= 0; i--) {
                overlay = overlays.get(i);
                if (overlay.containsPoint(pt.getX() - surWidth / 2, pt.getY() - surHeight / 2)) {
                    foundOverlay = overlay;
                    break;
                }
            }
        }

        // Listener and redraw fire only when the selection really changes, including a change to
        // null.
        if (foundOverlay != selectedOverlay) {
            selectedOverlay = foundOverlay;
            this.listener.onOverlaySelect(selectedOverlay);
            requestRender();
        }

        return foundOverlay;
    }

    public void getPositionAndScale(Overlay obj, MultiTouchController.PositionAndScale objPosAndScaleOut) {
        // The uniform scale is the mean of both axes: scaleX 1.0 and scaleY 2.0 give 1.5. Uniform
        // scaling is enabled when bit value 2 is clear, separate scaling when it is set, and
        // rotation when bit value 1 is set.
        objPosAndScaleOut.set(obj.getCenterX(), obj.getCenterY(), (mUIMode & UI_MODE_ANISOTROPIC_SCALE) == 0, (obj.getScaleX() + obj.getScaleY()) / 2, (mUIMode & UI_MODE_ANISOTROPIC_SCALE) != 0, obj.getScaleX(), obj.getScaleY(), (mUIMode & UI_MODE_ROTATE) != 0, obj.getAngle()
        );
    }

    /**
     * Bridges the Object-typed interface method; anything other than an Overlay fails the cast.
     */
    public void getPositionAndScale(Object obj, MultiTouchController.PositionAndScale objPosAndScaleOut) {
        getPositionAndScale((Overlay) obj, objPosAndScaleOut);
    }

    /**
     * Every entry in overlays is cast to OpenGLOverlay here. Each manager is initialised only if
     * it already exists.
     */
    protected void initOpenGLContext() {
        // init opengl context of default output surface
        for (Overlay overlay : overlays) {
            ((OpenGLOverlay) overlay).initOpenGL();
        }

        if (textManager != null) {
            textManager.initOpenGL();
        }

        if (stickerManager != null) {
            stickerManager.initOpenGL();
        }
    }

    /**
     * Moving the overlay to the end makes it draw last and be hit-tested first. An overlay not in
     * the list is not added.
     */
    public void liftUpOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlays.add(overlays.size(), overlay);
        }
        requestRender();
    }

    /**
     * On the render thread, each overlay is resized to the current surface before load. The
     * listener is told once afterwards, even when the list is empty.
     */
    protected void loadOverlays() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                for (Overlay overlay : overlays) {
                    overlay.updateWH((int) surWidth, (int) surHeight);
                    overlay.load();
                }

                listener.onImagesLoaded();
            }
        });
    }

    /**
     * An existing manager is kept across surface changes; only its texture is re-initialised for
     * the new size and maxTextureSize, then its content is reloaded.
     */
    protected void loadStickerOverlays() {
        if (stickerManager == null) {
            stickerManager = new StickerManager(stickerTextureId, getContext());
        }
        stickerManager.initTexture((int) surWidth, (int) surHeight, maxTextureSize);
        stickerManager.reload();
    }

    protected void loadTextOverlays() {
        if (textManager == null) {
            textManager = new TextManager(textTextureId, getContext());
        }
        textManager.initTexture((int) surWidth, (int) surHeight, maxTextureSize);
        textManager.reload();
    }

    /**
     * In square mode a non-square size is ignored completely, including the super call, until a
     * square size arrives. The super call runs before the loads, which read surWidth, surHeight
     * and maxTextureSize.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (isSquare() && width != height) {
            return;
        }

        super.onSurfaceChanged(gl, width, height);
        listener.onSurfaceChanged(width, height);

        // load all overlays
        loadTextOverlays();
        // Queued rather than run inline, so the image loads happen after this callback returns.
        loadOverlays();

        // Stickers are loaded only when the GPU has more than eight texture units.
        if (maxTextureUnits > 8) {
            loadStickerOverlays();
        }

        requestRender();
    }

    /**
     * Depth testing is off, so draw order alone decides what covers what. Blending uses source
     * alpha over the existing colour. Background and border overlays are rebuilt for each new
     * context before the existing overlays are re-initialised.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);

        // enable face culling
        GLES20.glEnable(GLES20.GL_CULL_FACE);

        // disable depth testing
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

        // enable blending/transparency
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        surfaceBgOverlay = new BackgroundOverlay();
        borderOverlay = new BorderOverlay();

        initOpenGLContext();
        listener.onSurfaceCreated();
    }

    public boolean onTouchEvent(MotionEvent event) {
        return multiTouchController.onTouchEvent(event);
    }

    /**
     * Moving the overlay to index 0 makes it draw first, under all others. An overlay not in the
     * list is not added.
     */
    public void putDownOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlays.add(0, overlay);
        }
        requestRender();
    }

    /**
     * Clears the selection whether or not the removed overlay was the selected one. On an empty
     * list nothing is removed and the listener is not called, but a redraw is still requested.
     */
    public void removeOverlay(Overlay overlay) {
        if (overlays != null && overlays.size() > 0) {
            overlays.remove(overlay);
            this.listener.onOverlayRemoved(overlay);

            selectedOverlay = null;
            this.listener.onOverlaySelect(selectedOverlay);
        }
        requestRender();
    }

    public void removeStickerOverlay(Overlay overlay) {
        stickerManager.removeOverlay(overlay);
    }

    public void removeTextOverlay(Overlay overlay) {
        textManager.removeOverlay(overlay);
    }

    /**
     * Selection is handled in getDraggableObjectAtPoint, so the controller's select callback does
     * nothing here.
     */
    public void selectObject(Overlay overlay, MultiTouchController.PointInfo touchPoint) {
    }

    public void selectObject(Object obj, MultiTouchController.PointInfo touchPoint) {
        selectObject((Overlay) obj, touchPoint);
    }

    /**
     * Applies to curOverlay on the render thread; does nothing when no overlay has been added or
     * ops is null.
     */
    public void setOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (curOverlay != null && ops != null) {
                    curOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }

    /**
     * The overlay gets the UI mode and the finger count so it can apply the allowed transform. The
     * listener hears of the move even when setPos reports no change, but a redraw happens only
     * when it does.
     */
    public boolean setPositionAndScale(Overlay overlay, MultiTouchController.PositionAndScale newImgPosAndScale, MultiTouchController.PointInfo touchPoint) {
        currTouchPoint.set(touchPoint);

        boolean ret = overlay.setPos(newImgPosAndScale, mUIMode, currTouchPoint.getNumTouchPoints());
        this.listener.onOverlayMove(overlay);

        if (ret) {
            requestRender();
        }
        return ret;
    }

    public boolean setPositionAndScale(Object obj, MultiTouchController.PositionAndScale newImgPosAndScale, MultiTouchController.PointInfo touchPoint) {
        return setPositionAndScale((Overlay) obj, newImgPosAndScale, touchPoint);
    }

    /**
     * Changes draw and hit-test order without a redraw; indexes out of range throw
     * IndexOutOfBoundsException.
     */
    public void swapOverlays(int oldIndex, int newIndex) {
        Collections.swap(overlays, oldIndex, newIndex);
    }

    public void trackballClicked() {
        // Cycles 1, 2, 0, 1: rotate, then anisotropic scale, then neither.
        mUIMode = (mUIMode + 1) % 3;
        requestRender();
    }

    /**
     * The top byte picks the mode: 0x00FF0000 sets a solid colour, and 0x01000003 selects pattern
     * 3. Any other top byte does nothing. A colour is set on the calling thread, while a pattern
     * is applied on the render thread.
     */
    public void updateBackground(final int color) {
        int mode = (color >> 24) & 0xff;

        if (mode == 0) {
            surfaceBgOverlay.setColor(color);
            requestRender();
        } else if (mode == 1) {
            // pattern
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    // The low 24 bits are the pattern index.
                    surfaceBgOverlay.setOperations(new IOperation[]{(IOperation) patterns.get(color & 0xffffff)});
                    requestRender();
                }
            });
        }
    }
}
