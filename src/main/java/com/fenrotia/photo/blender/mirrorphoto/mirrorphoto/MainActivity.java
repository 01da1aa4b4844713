package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto;

import android.content.Intent;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.HomeBaseActivity;

import java.io.File;

public class MainActivity extends HomeBaseActivity {

	@Override
	protected void goCamera() {
		// The request code is the editor type that goEditorActivity checks.
		startActivityForResult(new Intent(this, MirrorCameraActivity.class).putExtra("INTENT_DONE_TO_FINISH", true), EDITOR_TYPE_MIRROR);
	}

	@Override
	protected void goEditorActivity(File file) {
		// EDITOR_TYPE_MIRROR opens the mirror editor; every other type falls back to the base class
		// routing.
		switch(curEditorType) {			
			case EDITOR_TYPE_MIRROR:
				goEditorActivity(file, MirrorEditorActivity.class);
				break;
			default:
				super.goEditorActivity(file);
		}
	}
}
