/*
 * Shape editing screen that installs a shape helper. After super.onCreate has built the layout and
 * listeners, it reveals the change and random buttons. Those buttons then open the photo chooser
 * or call helper.randomOperations through the inherited onClick.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoShapeBaseHelper;

public class PhotoShapeBaseActivity extends PhotoEditorBaseActivity {
    @Override
    protected void createHelper() {
        helper = new PhotoShapeBaseHelper(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout changeButton = (LinearLayout) findViewById(R.id.action_change);
        LinearLayout randomButton = (LinearLayout) findViewById(R.id.action_random);

        changeButton.setVisibility(View.VISIBLE);
        randomButton.setVisibility(View.VISIBLE);
    }
}
