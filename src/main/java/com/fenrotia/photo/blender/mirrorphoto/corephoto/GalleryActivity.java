package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.os.Bundle;

/**
 * The gallery (PhotoActivity's pager over the saved photos) opened on the photo given as INTENT_FILE,
 * e.g. the one just saved.
 */
public class GalleryActivity extends PhotoActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int index = files.indexOf(getIntent().getSerializableExtra("INTENT_FILE"));
		if (index >= 0) {
			vPager.setCurrentItem(index);
		}
	}
}
