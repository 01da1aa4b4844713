/*
 * Draws a collage editor frame: each added image part is drawn over a shared background into an
 * off-screen frame buffer, and a final pass copies that buffer to the screen. addOverlays creates
 * one part overlay per file on consecutive texture units, and loadOverlays then sizes and loads
 * them on the GL thread and tells the listener. drawFrame outlines the selected part unless a
 * capture is pending. onSurfaceCreated picks the texture units from the device's unit count before
 * the parent setup runs.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.FBOBgOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.PartFOverlay;

import java.io.File;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CollageEditorFGLSV extends FBOEditorBaseGLSV {

    private static final String TAG = "CollageEditorFGLSV";

    protected FBOBgOverlay fboBorderOverlay;

    public CollageEditorFGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        patterns = HelperUtils.loadPatterns(0);
    }

    @Override
    public void addOverlays(final File[] files) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null) {
                    for (int i = 0; i < files.length; ++i) {
                        File file = files[i];
                        String srcPath = null;
                        if (file != null) {
                            srcPath = file.getAbsolutePath();
                        }
                        // Texture units follow each overlay's position in the list; for example,
                        // with startTextureId 4 and two overlays already added, the next one gets
                        // unit 6. A null file gives a null source path.
                        int textureId = overlays.size() + startTextureId;
                        PartFOverlay overlay = new PartFOverlay(srcPath, (int) surWidth, (int) surHeight, textureId);
                        overlays.add(overlay);
                        // The first overlay in the list stays the current one, however many are
                        // added.
                        curOverlay = (OpenGLOverlay) overlays.get(0);
                    }
                }
            }
        });
    }

    @Override
    public void drawFrame() {
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        surfaceBgOverlay.draw();
        // Render to frame buffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The frame buffer gets its own background after clearing, so the copy to the screen
        // carries it.
        surfaceBgOverlay.draw();

        // Overlays draw in list order, so later parts cover earlier ones where they overlap.
        for (int i = 0; i < overlays.size(); ++i) {
            Overlay overlay = overlays.get(i);

            overlay.draw();
            // The selection outline is left out while a capture is pending, so frames rendered for
            // a capture do not show it.
            if (!requestToCapture) {
                if (selectedOverlay == overlay) {
                    // The outline takes the selected overlay's centre, scale, angle and size so
                    // that it sits on that part.
                    fboBorderOverlay.setDisplayHeight(surHeight);
                    fboBorderOverlay.setDisplayWidth(surWidth);
                    fboBorderOverlay.setCenterX(selectedOverlay.getCenterX());
                    fboBorderOverlay.setCenterY(selectedOverlay.getCenterY());
                    fboBorderOverlay.setScaleX(selectedOverlay.getScaleX());
                    fboBorderOverlay.setScaleY(selectedOverlay.getScaleY());
                    fboBorderOverlay.setAngle(selectedOverlay.getAngle());
                    fboBorderOverlay.setWidthRatio(selectedOverlay.getWidthRatio());
                    fboBorderOverlay.setHeightRatio(selectedOverlay.getHeightRatio());
                    fboBorderOverlay.setImageWidth(selectedOverlay.getImageWidth());
                    fboBorderOverlay.setImageHeight(selectedOverlay.getImageHeight());
                    fboBorderOverlay.setBorderThickness(AppConstants.DEFAULT_BORDER_THICKNESS);

                    fboBorderOverlay.draw();
                }
            }
        }
        // Bind to default frame buffer
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // Draw FBO to screen frame buffer
        fboToScreenOverlay.draw();
    }

    @Override
    public void loadOverlays() {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                for (Overlay overlay : overlays) {
                    overlay.updateWH((int) surWidth, (int) surHeight);
                    overlay.load();
                }

                // Called on the GL thread only after every overlay has been sized and loaded.
                listener.onImagesLoaded();
            }
        });
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] temp = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS, temp, 0);
        maxTextureUnits = temp[0];
        // With at most 8 units, the frame buffer uses unit 3 and parts start at 4. Otherwise the
        // frame buffer uses 7, textTextureId ends as 9, stickers use 10 and parts start at 11.
        if (maxTextureUnits <= 8) {
            fboTextureId = 3;
            startTextureId = fboTextureId + 1;
        } else {
            fboTextureId = 7;
            textTextureId = 8 + 0;
            textTextureId = 8 + 1;
            stickerTextureId = 8 + 2;
            startTextureId = stickerTextureId + 1;
        }

        super.onSurfaceCreated(gl, config);

        // Created after the parent setup, on the GL thread where the context is current.
        fboBorderOverlay = new FBOBgOverlay();
    }

    public void setBgOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // The operations go to the frame-buffer-to-screen pass, not to the part overlays.
                fboToScreenOverlay.setOperations(ops);
                requestRender();
            }
        });
    }

    @Override
    public void setOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // Every part overlay receives the same operations array.
                for (int i = 0; i < overlays.size(); ++i) {
                    OpenGLOverlay overlay = (OpenGLOverlay) overlays.get(i);
                    overlay.setOperations(ops);
                }

                requestRender();
            }
        });
    }
}
