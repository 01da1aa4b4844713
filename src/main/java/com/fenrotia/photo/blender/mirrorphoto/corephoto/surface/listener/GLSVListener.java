package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener;

import android.graphics.Bitmap;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;

/**
 * Callbacks from the GL surface view. The surface, frame and image callbacks arrive on the GL
 * thread; the overlay callbacks on the thread of the touch or call that caused them.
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
