package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoAdjustBaseHelper;

/**
 * Adjust editor screen: reset is shown, change and random are hidden.
 */
public class PhotoAdjustBaseActivity extends PhotoEditorBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		LinearLayout randomLayout = ((LinearLayout) findViewById(R.id.action_random));
		
		LinearLayout resetLayout = ((LinearLayout) findViewById(R.id.action_reset));
		LinearLayout changeLayout = ((LinearLayout) findViewById(R.id.action_change));
		
		resetLayout.setVisibility(View.VISIBLE);
		changeLayout.setVisibility(View.GONE);
		randomLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		// Any exception from reset or the base click handler is caught and logged. A helper that is
		// not a PhotoAdjustBaseHelper also ends up here.
		try {
			if (v.getId() == R.id.action_reset) {
				((PhotoAdjustBaseHelper) helper).resetParams();
			}
			else {
				super.onClick(v);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void createHelper() {
		helper = new PhotoAdjustBaseHelper(this);
	}
}
