/*
 * An editor screen on PhotoEditorBaseActivity that uses AlignmentBaseHelper as its helper and
 * shows the change action instead of random.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.AlignmentBaseHelper;

public class PhotoAlignmentBaseActivity extends PhotoEditorBaseActivity {
	public static final int REQUEST_FURTHER_PROCESS = 99;

	@Override
	protected void createHelper() {
		helper = new AlignmentBaseHelper(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results are handled. Request 99 closes this screen as well and other codes go to
		// the base class, while non-OK results never reach the base.
		if(resultCode == RESULT_OK) {
			switch(requestCode) {
				case REQUEST_FURTHER_PROCESS:
					this.finish();
					break;
					
				default:
					super.onActivityResult(requestCode, resultCode, data);
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		findViewById(R.id.action_change).setVisibility(View.VISIBLE);
		findViewById(R.id.action_random).setVisibility(View.GONE);
	}
}
