/*
 * An editor screen whose only change from PhotoEditorBaseActivity is using PhotoBlenderBaseHelper
 * as its helper.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoBlenderBaseHelper;

public class PhotoBlenderBaseActivity extends PhotoEditorBaseActivity {
	protected void createHelper() {
		helper = new PhotoBlenderBaseHelper(this);
	}
}
