/*
 * Composites file-based overlays into an offscreen framebuffer and then draws that result to the
 * screen through a ShapeOverlay. addOverlays adds full-size FBOOverlays, and drawFrame draws them
 * into fboIds.get(0) in insertion order. The shape pass then renders to the default framebuffer
 * using splitV, which starts from a saved preference. The ShapeOverlay is rebuilt on each accepted
 * size change, and its operations and background color are set through setOperation and
 * updateShapeBg.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.widget.Toast;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.FBOOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.ShapeOverlay;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;

public class ShapeEditorGLSV extends FBOEditorBaseGLSV {

    protected static final String TAG = "ShapeGLSV";
    /**
     * Texture units are kept apart: shape 1, pattern 2, FBO 3 and text 7.
     */
    public static final int SHAPE_TEXTURE_ID = 1;
    public static final int PATTERN_TEXTURE_ID = 2;
    Context mContext;

    public ShapeEditorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        this.splitV = CfManager.getInstance().getPrefValue(AppConstants.PREF_SHAPE_BG_TRANSPARENT, AppConstants.DEFAULT_SHAPE_BG_TRANSPARENT);
        fboTextureId = 3;
        textTextureId = 7;
        mContext = context;
    }

    @Override
    public void addOverlays(final File[] files) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (files != null) {
                    for (File file : files) {
                        // Each file gets a full-surface overlay sized at the moment the queued
                        // task runs, and is added to the list drawFrame iterates.
                        FBOOverlay fboOverlay = new FBOOverlay(file.getAbsolutePath(), Overlay.IMAGE_FROM_FILE,
                                (int) surWidth, (int) surHeight, 0, Overlay.DRAW_MODE_FULL);
                        overlays.add(fboOverlay);
                    }
                }
            }
        });
    }

    @Override
    public void drawFrame() {
        GLES20.glViewport(0, 0,  (int) surWidth, (int) surHeight);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(1, 1, 1, 1);

        /**
         * Render the photo and overlays to the FBO instead of the default framebuffer.
         */
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboIds.get(0));
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glClearColor(1, 1, 1, 1);

        // Overlays are drawn in list order, so later files are drawn after earlier ones.
        for (Overlay fboOverlay : overlays) {
            fboOverlay.draw();
        }

        /**
         * Render the FBO consisting of the photo and all the overlays to the default framebuffer.
         */
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        ((ShapeOverlay)curOverlay).setSplitV(splitV);
        curOverlay.draw();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height){
        if (isSquare() && width != height)    {
            return ;
        }
        // The size is stored before the overlay is built so the new ShapeOverlay matches the new
        // surface. Any operations set on the previous overlay are not carried over.
        surWidth = width;
        surHeight = height;
        curOverlay = new ShapeOverlay((int)surWidth,(int)surHeight, SHAPE_TEXTURE_ID);
        super.onSurfaceChanged(gl, width, height);

    }

    @Override
    public void setOperation(final IOperation[] ops) {
        Utils.printLog(TAG, "setOperation: ");
        // Runs on the GL thread; if no surface size has arrived yet, curOverlay is null and the
        // operations are dropped.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (curOverlay != null) {
                    curOverlay.setOperations(ops);
                    requestRender();
                }
            }
        });
    }

    public void updateShapeBg(int bgColor) {
        try {
            // Reads the color as ARGB. Only a fully transparent color, alpha 0, turns on
            // solid-color mode; 0x00FF8000 gives red 1.0, green about 0.502 and blue 0.0.
            int alpha = (bgColor >> 24) & 0xFF;
            if (alpha == 0) {
                int red = (bgColor >> 16) & 0xFF;
                int green = (bgColor >> 8) & 0xFF;
                int blue = bgColor & 0xFF;

                // Channels are divided by 255, so 255 maps to 1.0.
                float fRed = red/255.0f;
                float fGreen = green/255.0f;
                float fBlue = blue/255.0f;
                // A failure here, such as curOverlay still being null, is reported with a toast
                // instead of being thrown.
                try {
                    ((ShapeOverlay) curOverlay).setColor(fRed, fGreen, fBlue);
                    ((ShapeOverlay) curOverlay).setIsColor(true);

                } catch (Exception ex) {
                    Toast.makeText(mContext, "Failed to update, please try again...", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Any nonzero alpha, such as 0xFF000000, turns solid-color mode off and leaves the
                // stored RGB unchanged.
                try {
                    ((ShapeOverlay) curOverlay).setIsColor(false);
                } catch (Exception ex) {
                    Toast.makeText(mContext, "Failed to update, please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            Utils.printLogException(ex);
        }
    }
}
