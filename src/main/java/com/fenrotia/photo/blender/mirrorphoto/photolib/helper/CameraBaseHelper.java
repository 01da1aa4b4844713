/*
 * Camera helper for this package that colours the camera menu with a collage colour and hands a
 * captured file to GalleryActivity.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib.helper;

import android.content.Intent;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.photolib.GalleryActivity;

import java.io.File;

public class CameraBaseHelper
        extends com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.CameraBaseHelper {

    public CameraBaseHelper(CameraBaseActivity activity) {
        super(activity);
    }


    /**
     * Returns a colour resource id, not a resolved colour value.
     */
    @Override
    protected int getMenuBgColor() {
        return R.color.collage_camera_color;
    }

    /**
     * The File goes in as a Serializable extra under INTENT_FILE, the key every helper here uses
     * for GalleryActivity.
     */
    @Override
    protected void goGallery(File file) {
        final Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", file);
        activity.startActivity(intent);
    }
}
