/*
 * Composites the collage off screen before showing it. EditorGLSV sets up a framebuffer on each
 * surface change and attaches a surface-sized RGBA texture made on texture unit 7 to it. Each
 * frame, drawFrame draws the background and every overlay into that texture, then draws curOverlay
 * last over the whole surface. onSurfaceChanged must run before the first drawFrame because
 * drawFrame reads fboIds and curOverlay. Touch picking checks text first, then stickers, then
 * falls back to the first overlay. New image overlays are built on the GL thread through
 * queueEvent.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.collage;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.controller.MultiTouchController;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.FBOOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.io.File;
import java.nio.IntBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class CollageEditorBaseHelper extends PhotoEditorBaseHelper {



    public CollageEditorBaseHelper(EditorBaseActivityHolder activity) {
        super(activity);
    }

    /**
     * The argument is ignored: a new EditorGLSV with this helper as its listener is always passed
     * up, so callers cannot supply their own view through this method.
     */
    protected void createSurfaceView(EditorBaseGLSV surfaceView) {
        super.createSurfaceView(new EditorGLSV(activity, this));
    }

    class EditorGLSV extends EditorBaseGLSV implements GLSurfaceView.Renderer, MultiTouchController.MultiTouchObjectCanvas {

        private static final String TAG = "EditorGLSV";

        /**
         * Holds the one framebuffer name and is kept across surface changes so the previous
         * framebuffer can be released before a new one is made.
         */
        private IntBuffer fboIds;

        public EditorGLSV(Context context, GLSVListener listener) {
            super(context, listener);

            textTextureId = 8;//Texture unit 7 is used by the FBO target
        }

        @Override
        public void onSurfaceChanged(GL10 gl, final int width, final int height) {
            super.onSurfaceChanged(gl, width, height);

            // Rebuilt on every size change with the current surface width and height, so the
            // full-surface pass always matches the new texture size.
            curOverlay = new OpenGLOverlay("", 0, (int) surWidth, (int) surHeight, 7, 1) {
                @Override
                protected void updateParams() {
                    // Binds the default framebuffer (0) before the parameter update, so this
                    // overlay draws to the screen and not into the texture it reads.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    super.updateParams();
                }
            }; //This overlay stores selected overlay

            //Delete last FBO
            if (fboIds != null) {
                // fboIds is null only before the first size change, so each later resize releases
                // the old framebuffer name before generating a new one.
                GLES20.glDeleteFramebuffers(1, fboIds);
            }

            //Create FBO render target
            GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
            // Made at the full surface size on unit 7, so one pixel of the composed image maps to
            // one screen pixel.
            int textureId = OpenGLUtils.createTexture(width, height, GLES20.GL_RGBA);
            fboIds = IntBuffer.allocate(1);
            GLES20.glGenFramebuffers(1, fboIds);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0);
            // The status only decides which log line is printed; the method goes on the same way
            // either way and leaves the new framebuffer bound.
            if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) == GLES20.GL_FRAMEBUFFER_COMPLETE) {
                Utils.printLog(TAG, "FBO setup successfully. ");
            } else {
                Utils.printLog(TAG, "Error to setup FBO. ");
            }
        }

        @Override
        public void drawFrame() {
            //Set render target to screen
            GLES20.glViewport(0, 0, (int) surWidth, (int) surHeight);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            surfaceBgOverlay.draw();

            //Set render target to FBO
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
            // Clearing here drops the previous frame's composition, and the background is drawn
            // again because this texture, not the screen pass above, is what curOverlay shows at
            // the end.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            surfaceBgOverlay.draw();
            for (Overlay overlay : (List<Overlay>) overlays) {
                overlay.draw();
            }

            //Re-draw the selected overlays
            curOverlay.setSX(0);
            curOverlay.setSY(0);
            curOverlay.setFW(1);
            curOverlay.setFH(1);
            // After the composition pass its offsets are reset to 0 and its size factors to 1 just
            // before it draws as the last step of the frame.
            curOverlay.draw();
        }

        @Override
        public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo touchPoint) {
            // A text hit takes priority. Stickers are checked only when a sticker manager exists.
            Overlay foundObj = textManager.getDraggableObjectAtPoint(touchPoint);
            if (foundObj == null) //Find the matching overlay to edit
            {
                if (stickerManager != null) {
                    foundObj = stickerManager.getDraggableObjectAtPoint(touchPoint);
                }
                if (foundObj == null) {
                    // With no text or sticker under the touch point, the first overlay is chosen,
                    // so this needs at least one overlay in the list.
                    foundObj = (Overlay) overlays.get(0);
                }
            }
            // The listener call and redraw happen only when the selection actually changes, so
            // repeated touches on the same object cause no extra menu work.
            if (foundObj != selectedOverlay) //Trigger menu
            {
                selectedOverlay = foundObj;
                listener.onOverlaySelect(selectedOverlay);
                requestRender();
            }
            return foundObj;
        }

        @Override
        public void addOverlays(final File[] files) {
            //Use this to run in GL thread
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    //Generate textures
                    if (files != null) {
                        for (File file : files) {
                            // overlays.size() is read before the add, so files get consecutive
                            // indexes: with 3 overlays already present, the next two files get 3
                            // and 4.
                            FBOOverlay overlay = new FBOOverlay(file.getAbsolutePath(), 0, (int) surWidth, (int) surHeight, overlays.size(), 1);
                            overlays.add(overlay);
                        }
                    }
                }
            });
        }
    }
}
