package com.fenrotia.photo.blender.mirrorphoto.photolib;

import android.content.Intent;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoAdjustBaseActivity;

import java.io.File;

/**
 * The gallery of this package's editors: its edit buttons open the photo shown in the photo editor,
 * the adjust editor or the shape editor, which write it back in place (PhotoActivity then refreshes).
 */
public class GalleryActivity extends com.fenrotia.photo.blender.mirrorphoto.corephoto.GalleryActivity {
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

	private void editIn(Class<?> editor) {
		Intent intent = new Intent(this, editor);
		intent.putExtra("INTENT_FILES", new File[]{file});
		intent.putExtra("INTENT_FILE", file);
		intent.putExtra("INTENT_DONE_TO_FINISH", true);
		startActivityForResult(intent, 1);
	}
}
