/*
 * Checks the promo list screen. With no app list in its intent, it finishes at once. Given two
 * apps, it lists both, shows each name in its row, and starts a market details Uri for the package
 * that was tapped. app builds the AppModel entries the list is made of.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PromoAppActivityTest {

    @Test
    public void opensAndClosesWithoutAppList() {
        ActivityController<PromoAppActivity> controller = Robolectric.buildActivity(PromoAppActivity.class).setup();
        // Without a list from the caller the screen finishes straight away.
        assertTrue(controller.get().isFinishing());
        // The controller is still destroyed, so the full lifecycle runs even though the screen
        // finished during setup.
        controller.destroy();
    }

    /**
     * Sets only the name and package, the two fields these checks read.
     */
    static AppModel app(String name, String packageName) {
        AppModel app = new AppModel();
        app.setAppName(name);
        app.setPackageName(packageName);
        return app;
    }

    @Test
    public void listsHandedAppsAndOpensTheTappedOnesStoreEntry() {
        ArrayList<AppModel> apps = new ArrayList<>();
        apps.add(app("First", "com.example.first"));
        apps.add(app("Second", "com.example.second"));
        // The list is passed in the INTENT_APP_LIST extra as an ArrayList.
        PromoAppActivity activity = Robolectric.buildActivity(PromoAppActivity.class,
                new Intent().putExtra("INTENT_APP_LIST", apps)).setup().get();
        assertFalse(activity.isFinishing());
        ListView list = activity.findViewById(R.id.promo_lv);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is built straight from the adapter, so its text can be checked without a layout
        // pass.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Second", ((TextView) row.findViewById(R.id.promo_item_tv1)).getText().toString());

        // Clicking position 1 must start an intent whose data is the market details Uri for the
        // second package.
        list.performItemClick(row, 1, 1);
        assertEquals("market://details?id=com.example.second",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }
}
