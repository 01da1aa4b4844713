/*
 * Adapts the core editor activity to this package: createHelper installs a PhotoEditorBaseHelper
 * bound to this activity, and initAdv starts ads through Utils with null as the second argument.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.photolib.helper.PhotoEditorBaseHelper;

public class PhotoEditorBaseActivity extends com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoEditorBaseActivity {
    @Override
    protected void createHelper() {
        helper = new PhotoEditorBaseHelper(this);
    }

    protected void initAdv() {
        Utils.initAds(this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
