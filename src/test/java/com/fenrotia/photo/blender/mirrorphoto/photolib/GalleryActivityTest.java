package com.fenrotia.photo.blender.mirrorphoto.photolib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoAdjustBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.ScreenKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void editButtonsOpenTheEditorsOnTheShownPhotoToWriteItBack() throws Exception {
        AppUtils.init(RuntimeEnvironment.getApplication());
        File photo = ScreenKit.photo(AppUtils.getInstantce().getRootFolder(), "20240101_120000.jpg", Color.BLACK);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("INTENT_FILE", photo))
                .setup().get();
        int[] buttons = {R.id.btn_edit, R.id.btn_adjust, R.id.btn_shape_edit};
        Class<?>[] editors = {PhotoEditorBaseActivity.class, PhotoAdjustBaseActivity.class, PhotoShapeBaseActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(1, started.requestCode);
            assertEquals(editors[i].getName(), started.intent.getComponent().getClassName());
            assertArrayEquals(new File[]{photo}, (Object[]) started.intent.getSerializableExtra("INTENT_FILES"));
            assertEquals(photo, started.intent.getSerializableExtra("INTENT_FILE"));
            assertTrue(started.intent.getBooleanExtra("INTENT_DONE_TO_FINISH", false));
        }
        // The editor's result refreshes the page.
        shadowOf(activity).receiveResult(new Intent(activity, PhotoEditorBaseActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("INTENT_FILE", photo));
        assertEquals(1, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.photos_pager)).getAdapter().getCount());
    }
}
