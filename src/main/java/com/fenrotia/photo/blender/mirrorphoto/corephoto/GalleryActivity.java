package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.content.Intent;
import android.os.Bundle;

import java.io.File;

/**
 * The gallery (PhotoActivity's pager over the saved photos) opened on the photo given as INTENT_FILE,
 * e.g. the one just saved. Its edit buttons open the photo shown in the photo editor, the adjust editor
 * or the shape editor, which write it back in place (PhotoActivity then refreshes).
 */
public class GalleryActivity extends PhotoActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Matched by File.equals on the path. A missing extra or an unknown file gives -1 and
		// leaves the pager where PhotoActivity put it.
		int index = files.indexOf(getIntent().getSerializableExtra("INTENT_FILE"));
		if (index >= 0) {
			vPager.setCurrentItem(index);
		}
	}

	@Override
	protected void editPhoto() {
		editIn(PhotoEditorBaseActivity.class);
	}

	@Override
	protected void adjustPhoto() {
		editIn(PhotoAdjustBaseActivity.class);
	}

	@Override
	protected void shapeEditPhoto() {
		editIn(PhotoShapeBaseActivity.class);
	}

	protected void editIn(Class<?> editor) {
		Intent intent = new Intent(this, editor);
		// The input and output are the same file, so the editor writes over the photo shown.
		intent.putExtra("INTENT_FILES", new File[]{file});
		intent.putExtra("INTENT_FILE", file);
		intent.putExtra("INTENT_DONE_TO_FINISH", true);
		startActivityForResult(intent, 1);
	}
}
