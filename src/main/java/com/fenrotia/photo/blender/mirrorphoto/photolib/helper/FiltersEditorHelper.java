/*
 * Exposes the core filters editor helper in this package unchanged; the constructor only forwards
 * the holder.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib.helper;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;

public class FiltersEditorHelper extends com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.FiltersEditorHelper {
    public FiltersEditorHelper(EditorBaseActivityHolder activityHolder) {
        super(activityHolder);
    }
}
