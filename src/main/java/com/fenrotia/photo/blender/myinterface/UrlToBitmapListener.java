package com.fenrotia.photo.blender.myinterface;

import android.graphics.Bitmap;

/**
 * Result of UrlToBitmap: the loaded bitmap, or a failure.
 */
public interface UrlToBitmapListener {
    void onBitmapLoadedSuccess(Bitmap bitmap);

    /**
     * Carries no cause; the caller only learns that loading failed.
     */
    void onBitmapLoadedFailed();
}
