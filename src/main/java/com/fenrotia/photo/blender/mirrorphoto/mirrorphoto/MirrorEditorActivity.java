/*
 * Mirror editor screen: it gives the shared photo editor base activity a MirrorEditorHelper and,
 * once the base setup in onCreate has run, shows two action rows.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.helper.MirrorEditorHelper;
import com.fenrotia.photo.blender.mirrorphoto.photolib.PhotoEditorBaseActivity;

public class MirrorEditorActivity extends PhotoEditorBaseActivity {
		
	@Override
	protected void createHelper() {
		helper = new MirrorEditorHelper(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout btnAction = (LinearLayout) findViewById(R.id.action_random);
		LinearLayout btnActionChange = (LinearLayout) findViewById(R.id.action_change);
		
		// Both rows are made visible only after super.onCreate, so the lookups follow the base
		// setup.
		btnAction.setVisibility(View.VISIBLE);
		btnActionChange.setVisibility(View.VISIBLE);
	}
}
