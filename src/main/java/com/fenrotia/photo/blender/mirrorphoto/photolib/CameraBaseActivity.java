package com.fenrotia.photo.blender.mirrorphoto.photolib;

import com.fenrotia.photo.blender.mirrorphoto.photolib.helper.CameraBaseHelper;

/**
 * Binds the core camera screen to this package's helper, so that captures open in this package's
 * GalleryActivity.
 */
public class CameraBaseActivity extends com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraBaseActivity {
    @Override
    protected void createHelper() {
        // Replaces the core helper choice. The blender and shape cameras override this again with
        // their own helper.
        helper = new CameraBaseHelper(this);
    }
}
