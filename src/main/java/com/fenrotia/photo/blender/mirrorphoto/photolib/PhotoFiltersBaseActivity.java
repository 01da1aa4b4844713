/*
 * Adapts the core filters activity the same way: createHelper installs a PhotoFiltersBaseHelper
 * bound to this activity, and initAdv starts ads through Utils with null as the second argument.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.photolib.helper.PhotoFiltersBaseHelper;

public class PhotoFiltersBaseActivity extends com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoFiltersBaseActivity {
    @Override
    protected void createHelper() {
        helper = new PhotoFiltersBaseHelper(this);
    }

    protected void initAdv() {
        Utils.initAds(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
