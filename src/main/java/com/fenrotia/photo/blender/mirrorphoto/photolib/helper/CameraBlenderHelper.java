/*
 * Blender camera helper whose two navigation hooks open this package's screens: camera settings
 * with INTENT_CAMERA_SETTINGS set to 1, and GalleryActivity with the captured file.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib.helper;

import android.content.Intent;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.photolib.CameraSettingsActivity;
import com.fenrotia.photo.blender.mirrorphoto.photolib.GalleryActivity;

import java.io.File;

public class CameraBlenderHelper extends com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.CameraBlenderHelper {
    public CameraBlenderHelper(CameraBaseActivity activity) {
        super(activity);
    }

    @Override
    protected void goCameraSettings() {
        final Intent intent = new Intent(activity, CameraSettingsActivity.class);
        intent.putExtra("INTENT_CAMERA_SETTINGS", 1);
        activity.startActivity(intent);
    }

    /**
     * The File travels as a Serializable extra under INTENT_FILE, the same key the other helpers
     * use.
     */
    @Override
    protected void goGallery(File file) {
        final Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }
}
