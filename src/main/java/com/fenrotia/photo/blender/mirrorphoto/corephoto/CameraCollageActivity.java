package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.CameraCollageHelper;

/**
 * Grid collage camera: the camera screen bound to CameraCollageHelper, which shoots one cell per
 * capture.
 */
public class CameraCollageActivity extends CameraBaseActivity {
    @Override
    protected void createHelper() {
        // Replaces the base helper; runs in the base onCreate, before any camera opens.
        helper = new CameraCollageHelper(this);
    }
}
