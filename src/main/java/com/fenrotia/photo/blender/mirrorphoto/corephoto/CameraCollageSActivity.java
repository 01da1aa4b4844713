package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.CameraCollageSHelper;

/**
 * Curve collage camera: the camera screen bound to CameraCollageSHelper, which shoots one cell per
 * capture.
 */
public class CameraCollageSActivity extends CameraBaseActivity {
    @Override
    protected void createHelper() {
        // Replaces the base helper; runs in the base onCreate, before any camera opens.
        helper = new CameraCollageSHelper(this);
    }
}
