/*
 * Filter editing screen that keeps the shared editor's behaviour and only swaps in a filters
 * helper through createHelper.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.collage.PhotoFiltersBaseHelper;

public class PhotoFiltersBaseActivity extends PhotoEditorBaseActivity {
    @Override
    protected void createHelper() {
        helper = new PhotoFiltersBaseHelper(this);
    }
}
