package com.fenrotia.photo.blender.mirrorphoto.photolib;

/**
 * The camera settings screen that this package's camera helpers start.
 */
public class CameraSettingsActivity extends com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraSettingsActivity {
}
