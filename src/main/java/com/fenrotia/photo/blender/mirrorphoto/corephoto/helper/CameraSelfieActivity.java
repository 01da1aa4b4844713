/*
 * Selfie camera screen that supplies a CameraSelfieHelper as its helper and reads the launch
 * intent's data before base setup.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.os.Bundle;

public class CameraSelfieActivity extends CameraSelfieBaseActivity{
	
	@Override
	protected void createHelper() {
		helper = new CameraSelfieHelper(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().getData();
		super.onCreate(savedInstanceState);
	}
}
