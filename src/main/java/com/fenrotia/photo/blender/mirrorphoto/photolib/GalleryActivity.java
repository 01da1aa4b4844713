package com.fenrotia.photo.blender.mirrorphoto.photolib;

/**
 * The gallery of this package's editors: Edit and Shape open the photo shown in this package's photo
 * editor and shape editor; Adjust stays with the core adjust editor.
 */
public class GalleryActivity extends com.fenrotia.photo.blender.mirrorphoto.corephoto.GalleryActivity {
	@Override
	protected void editPhoto() {
		editIn(PhotoEditorBaseActivity.class);
	}

	/**
	 * Both overrides only choose the target class; editIn in the base class handles the photo.
	 */
	@Override
	protected void shapeEditPhoto() {
		editIn(PhotoShapeBaseActivity.class);
	}
}
