package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener;

import android.graphics.Bitmap;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;

/**
 * Callbacks from the GL surface view; the shown code gives no thread on which they arrive.
 */
public interface GLSVListener {
    void onOverlayMove(Overlay overlay);

    void onOverlaySelect(Overlay overlay);

    void onOverlayRemoved(Overlay overlay);

    void onImageReady(Bitmap bitmap);

    void onImagesLoaded();

    void onViewReady();

    void onSurfaceCreated();

    /**
     * Width and height are the new surface size, in pixels.
     */
    void onSurfaceChanged(int width, int height);
}
