package com.fenrotia.photo.blender.mirrorphoto.photolib;

import com.fenrotia.photo.blender.mirrorphoto.photolib.helper.PhotoBlenderBaseHelper;

/**
 * Binds the core blend editor screen to this package's helper, so that saved output opens in this
 * package's GalleryActivity.
 */
public class PhotoBlenderBaseActivity extends com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoBlenderBaseActivity {
    /**
     * The same pattern as this package's camera screens: only the helper changes, and it decides
     * where saved output opens.
     */
    @Override
    protected void createHelper() {
        // Called by the base class, which then uses the helper field.
        helper = new PhotoBlenderBaseHelper(this);
    }
}
