package com.fenrotia.photo.blender.mirrorphoto.photolib;

import com.fenrotia.photo.blender.mirrorphoto.photolib.helper.FiltersEditorHelper;

/**
 * Single-photo filter editor; started with INTENT_DONE_TO_FINISH, it saves over INTENT_FILE and
 * returns that file to its caller.
 */
public class FiltersEditorBaseActivity extends PhotoEditorBaseActivity {
    /**
     * Replaces PhotoEditorBaseActivity's helper; the rest of the editor screen is inherited
     * unchanged.
     */
    @Override
    protected void createHelper() {
        // Called by the base class, which then uses the helper field.
        helper = new FiltersEditorHelper(this);
    }
}
