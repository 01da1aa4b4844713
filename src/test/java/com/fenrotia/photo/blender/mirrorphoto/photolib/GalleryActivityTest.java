/*
 * Opens GalleryActivity on one photo saved in the app's root folder. It then uses the shared
 * corephoto assertion to check that the edit and shape buttons start this package's editor and
 * shape activities on that photo.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib;

import android.content.Intent;
import android.graphics.Color;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.ScreenKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.fenrotia.photo.blender.mirrorphoto.corephoto.GalleryActivityTest.assertEditorsOpen;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void editAndShapeOpenThisPackagesEditorsOnTheShownPhoto() throws Exception {
        // AppUtils must be initialised before getInstance() can give the root folder the photo is
        // written to.
        AppUtils.init(RuntimeEnvironment.getApplication());
        File photo = ScreenKit.photo(AppUtils.getInstance().getRootFolder(), "20240101_120000.jpg", Color.BLACK);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("INTENT_FILE", photo))
                .setup().get();
        // Buttons and activity classes pair by position: edit opens the editor, shape edit opens
        // the shape screen.
        assertEditorsOpen(activity, photo, new int[]{R.id.btn_edit, R.id.btn_shape_edit},
                PhotoEditorBaseActivity.class, PhotoShapeBaseActivity.class);
    }
}
