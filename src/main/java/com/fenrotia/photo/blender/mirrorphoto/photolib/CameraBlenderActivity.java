package com.fenrotia.photo.blender.mirrorphoto.photolib;

import com.fenrotia.photo.blender.mirrorphoto.photolib.helper.CameraBlenderHelper;

/**
 * Blender camera: the camera screen bound to CameraBlenderHelper; r1 opens the blender list.
 */
public class CameraBlenderActivity extends CameraBaseActivity {
    @Override
    protected void createHelper() {
        // Only the helper differs from this package's CameraBaseActivity.
        helper = new CameraBlenderHelper(this);
    }
}
