/*
 * Mirror camera screen: it gives the shared camera base activity a MirrorCameraHelper and shows
 * the button that opens the mirror grid.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto;

import android.os.Bundle;
import android.view.View;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.helper.MirrorCameraHelper;
import com.fenrotia.photo.blender.mirrorphoto.photolib.CameraBaseActivity;

public class MirrorCameraActivity extends CameraBaseActivity{

	@Override
	protected void createHelper() {
		helper = new MirrorCameraHelper(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Done after super.onCreate returns; MirrorCameraHelper.onBtnClick answers this button
		// with the mirror grid.
		findViewById(R.id.camera_r1_btn).setVisibility(View.VISIBLE);
	}
}
