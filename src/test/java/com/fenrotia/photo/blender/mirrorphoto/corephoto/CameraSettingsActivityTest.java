/*
 * Opens the camera settings screen with Robolectric and checks its ListView of checkable rows
 * against the preferences CfManager stores. The collage camera's screen has four rows with their
 * defaults, and each tap flips only its own key. The values persist into a fresh instance. A
 * screen started with INTENT_CAMERA_SETTINGS=1 shows two rows.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.widget.ListView;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsActivityTest {
    /**
     * Preference keys in row order: KEYS[i] is the key behind list row i.
     */
    private static final String[] KEYS = {"PREF_SHOW_AFTER_CAPTURE", "PREF_SHAKE_RANDOM", "PREF_CAPTURE_N", "PREF_RANDOM_EFFECT"};

    /** The collage camera's start: four rows checked as the cameras' defaults; each tap flips its own preference. */
    @Test
    public void eachRowTogglesItsPreference() {
        CameraSettingsActivity act = Robolectric.buildActivity(CameraSettingsActivity.class,
                CameraKit.intent(CameraSettingsActivity.class)).setup().get();
        ListView lv = CameraKit.find(act.getWindow().getDecorView(), ListView.class);
        assertEquals(4, lv.getCount());
        boolean[] defaults = {true, true, true, false};
        CfManager cf = CfManager.getInstance();
        for (int i = 0; i < 4; i++) {
            assertEquals(KEYS[i], defaults[i], lv.isItemChecked(i));
            lv.performItemClick(lv.getChildAt(i), i, i);
            for (int k = 0; k < 4; k++) {
                // After tapping row i, rows 0 to i have each been flipped once and later rows
                // still hold their defaults, e.g. i = 1 leaves only the last two at default.
                boolean flipped = k <= i;
                assertEquals(KEYS[k], defaults[k] != flipped, cf.getPrefValue(KEYS[k], defaults[k]));
            }
        }
        // Opened again, the rows show the stored values.
        ListView again = CameraKit.find(Robolectric.buildActivity(CameraSettingsActivity.class,
                CameraKit.intent(CameraSettingsActivity.class)).setup().get().getWindow().getDecorView(), ListView.class);
        // Row 0 began true and row 3 began false, and every row was flipped once, so the new
        // instance shows false and true.
        assertFalse(again.isItemChecked(0));
        assertTrue(again.isItemChecked(3));
    }

    /** The other cameras send INTENT_CAMERA_SETTINGS=1 and get only the two rows that concern them. */
    @Test
    public void nonCollageCamerasGetNoCollageRows() {
        // This subclass of the corephoto screen is started with the extra set to 1.
        CameraSettingsActivity act = Robolectric.buildActivity(com.fenrotia.photo.blender.mirrorphoto.photolib.CameraSettingsActivity.class,
                CameraKit.intent(com.fenrotia.photo.blender.mirrorphoto.photolib.CameraSettingsActivity.class)
                        .putExtra("INTENT_CAMERA_SETTINGS", 1)).setup().get();
        assertEquals(2, CameraKit.find(act.getWindow().getDecorView(), ListView.class).getCount());
    }
}
