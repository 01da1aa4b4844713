package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.BlenderOverlay;

import java.io.File;

/**
 * Blend editor surface: both photos go into one BlenderOverlay in edit mode, and the split and
 * blur values are handed to it before each frame.
 */
public class BlenderEditorGLSV extends EditorBaseGLSV {
    /**
     * Width of the blend across the seam; only reaches the overlay in drawFrame.
     */
    private float blurV;

    public BlenderEditorGLSV(Context context, GLSVListener listener) {
        super(context, listener);
        // BlenderOverlay keeps the second photo on unit 7, so text and stickers move past it.
        textTextureId = 8;
        stickerTextureId = 9;
        // Starts with the seam in the middle and a narrow blend across it.
        splitV = 0.5f;
        blurV = 0.1f;
    }

    @Override
    public void addOverlays(final File[] files) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // Needs at least two photos, and photos after the second are ignored. With fewer,
                // no overlay is made and curOverlay stays as it was.
                if (files != null && files.length > 1) {
                    BlenderOverlay overlay = new BlenderOverlay((int) surWidth, (int) surHeight);
                    overlay.setImagePaths(files[0].getAbsolutePath(), files[1].getAbsolutePath());
                    overlays.add(overlay);
                    curOverlay = overlay;
                }
            }
        });
    }

    @Override
    protected void drawFrame() {
        // curOverlay stays null until the queued addOverlays has run, so early frames skip this.
        if (curOverlay != null) {
            ((BlenderOverlay) curOverlay).setSplitV(splitV);
            ((BlenderOverlay) curOverlay).setBlurV(blurV);
        }
        super.drawFrame();
    }

    public float getBlurV() {
        return blurV;
    }

    /**
     * Takes effect on the next drawFrame; no redraw is requested here.
     */
    public void setBlurV(float blurV) {
        this.blurV = blurV;
    }
}
