/*
 * Collage filters helper whose only change is opening this package's GalleryActivity for the
 * gallery step.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib.helper;

import android.content.Intent;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.photolib.GalleryActivity;

public class PhotoFiltersBaseHelper
        extends com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.collage.PhotoFiltersBaseHelper {
    public PhotoFiltersBaseHelper(EditorBaseActivityHolder activityHolder) {
        super(activityHolder);
    }

    /**
     * The inherited outputFile is passed under INTENT_FILE with whatever value it holds at call
     * time.
     */
    @Override
    protected void goGallery() {
        final Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", outputFile);
        activity.startActivity(intent);
    }
}
