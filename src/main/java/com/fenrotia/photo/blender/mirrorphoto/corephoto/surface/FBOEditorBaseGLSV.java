/*
 * Draws the background and image overlays into an offscreen framebuffer, then draws that
 * framebuffer's texture to the screen through fboToScreenOverlay. setOperation therefore changes
 * the composed image as a whole instead of one overlay. onSurfaceCreated drops the old framebuffer
 * handle and creates the screen overlay, and onSurfaceChanged builds a texture and framebuffer the
 * size of the surface. Image overlays are created as FBOOverlay instances.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.FBOOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.io.File;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FBOEditorBaseGLSV extends EditorBaseGLSV {
    private static final String TAG = "FBOEditorBaseGLSV";

    /**
     * Texture unit offset that holds the framebuffer texture, also passed to fboToScreenOverlay so
     * it samples that unit.
     */
    protected int fboTextureId = 7;
    protected int fboTexture;
    protected IntBuffer fboIds;
    protected OpenGLOverlay fboToScreenOverlay;

    public FBOEditorBaseGLSV(Context context, GLSVListener glsvListener) {
        super(context, glsvListener);
    }

    /**
     * Unlike the base version, curOverlay is not set, because operations go to the screen overlay
     * instead. An empty array adds nothing.
     */
    public void addOverlays(final File[] files) {

        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null) {
                    for (File file : files) {
                        FBOOverlay overlay = new FBOOverlay(file.getAbsolutePath(), Overlay.IMAGE_FROM_FILE, (int) surWidth, (int) surHeight, overlays.size(), Overlay.DRAW_MODE_FULL);
                        overlays.add(overlay);
                    }
                }
            }
        });
    }

    /**
     * One viewport serves both passes because the framebuffer texture has the surface's size.
     */
    protected void drawFrame() {
        GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // drawing background on FBO
        surfaceBgOverlay.draw();
        for (Overlay overlay : overlays) {
            overlay.draw();
        }

        // Binding 0 returns drawing to the default window surface before the texture is drawn to
        // it.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // drawing FBO texture on default output surface
        fboToScreenOverlay.draw();
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        if (isSquare() && width != height) {
            return;
        }

        super.onSurfaceChanged(gl, width, height);

        // The framebuffer and its texture are recreated on every size change; the old ones are
        // deleted first.
        if (fboIds != null) {
            GLES20.glDeleteFramebuffers(1, fboIds);
            GLES20.glDeleteTextures(1, new int[]{fboTexture}, 0);
        }

        // create Texture (Rendering to texture)
        // The texture is created on the same unit that fboToScreenOverlay samples, which ties both
        // to fboTextureId.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + fboTextureId);
        // The texture matches the surface size, so the viewport in drawFrame maps one-to-one onto
        // it.
        fboTexture = OpenGLUtils.createTexture(width, height, GLES20.GL_RGBA);

        // create FBO
        fboIds = IntBuffer.allocate(1);
        GLES20.glGenFramebuffers(1, fboIds);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, fboTexture, 0);

        // An incomplete status is only logged; setup and drawing continue either way.
        int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);

        if (status == GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Utils.printLog(TAG, "\tFBO setup successfully. ");
        } else {
            Utils.printLog(TAG, "\tError to setup FBO. ");
        }

        // The screen overlay is resized to the new texture dimensions.
        fboToScreenOverlay.setImageHeight(height);
        fboToScreenOverlay.setImageWidth(width);
        fboToScreenOverlay.updateWH(width, height);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The framebuffer and texture of an earlier context died with it and are not deleted.
        fboIds = null;
        super.onSurfaceCreated(gl, config);
        fboToScreenOverlay = new OpenGLOverlay("", 0, 0, fboTextureId);
    }

    /**
     * Operations go to the screen overlay, so they affect the whole composed frame; ops is passed
     * on even when null.
     */
    public void setOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (fboToScreenOverlay != null) {
                    fboToScreenOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }
}
