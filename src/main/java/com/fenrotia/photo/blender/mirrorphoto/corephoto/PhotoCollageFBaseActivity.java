/*
 * Collage variant that installs its own collage helper and shows the add button. Add opens the
 * base single-photo chooser rather than a multi-picker, so each chosen image returns through the
 * inherited GALLERY_PIC_REQUEST handling into changeOrAddImage.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.collage.PhotoCollageFBaseHelper;

public class PhotoCollageFBaseActivity extends PhotoEditorBaseActivity {
    @Override
    protected void createHelper() {
        helper = new PhotoCollageFBaseHelper(PhotoCollageFBaseActivity.this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_add) {
            pickPhoto();
        } else super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout addButton = (LinearLayout) findViewById(R.id.action_add);
        addButton.setVisibility(View.VISIBLE);
    }
}
