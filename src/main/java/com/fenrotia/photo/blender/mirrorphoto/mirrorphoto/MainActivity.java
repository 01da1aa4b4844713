package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto;

import android.content.Intent;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.HomeBaseActivity;

import java.io.File;

public class MainActivity extends HomeBaseActivity {

	@Override
	protected void goCamera() {
		// Request code 101 matches the mirror editor type checked in goEditorActivity.
		startActivityForResult(new Intent(this, MirrorCameraActivity.class).putExtra("INTENT_DONE_TO_FINISH", true), 101);
	}

	@Override
	protected void goEditorActivity(File file) {
		// Editor type 101 opens the mirror editor; every other type falls back to the base class
		// routing.
		switch(curEditorType) {			
			case 101:
				goEditorActivity(file, MirrorEditorActivity.class);
				break;
			default:
				super.goEditorActivity(file);
		}
	}
}
