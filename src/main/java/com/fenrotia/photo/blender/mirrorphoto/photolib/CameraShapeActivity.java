package com.fenrotia.photo.blender.mirrorphoto.photolib;

import com.fenrotia.photo.blender.mirrorphoto.photolib.helper.CameraShapeHelper;

/**
 * Shape camera: the camera screen bound to CameraShapeHelper; r1 opens the shape categories.
 */
public class CameraShapeActivity extends CameraBaseActivity {
    @Override
    protected void createHelper() {
        // Only the helper differs from this package's CameraBaseActivity.
        helper = new CameraShapeHelper(this);
    }
}
