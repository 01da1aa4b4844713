/*
 * Checks CfManager, the singleton returned by getInstance, for typed preference storage and camera
 * settings. setUp calls AppUtils.init before getInstance in every test. The first test shows that
 * int, float, boolean and colour values written with setPrefValue are still read back after init
 * runs again. The second shows the camera id, flash mode and self-timer start values and that
 * their setters take effect.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CfManagerTest {
    private CfManager cf;

    @Before
    public void setUp() {
        AppUtils.init(RuntimeEnvironment.getApplication());
        cf = CfManager.getInstance();
    }

    @Test
    public void prefValuesRoundTripByTypeWithDefaults() {
        // Before any set, each get returns the default it is passed, and the default's type (int,
        // float or boolean) picks the overload.
        assertEquals(27, cf.getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 27));
        assertEquals(0.02f, cf.getPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", 0.02f), 0f);
        assertTrue(cf.getPrefValue("PREF_EFFECT_HALF", true));

        cf.setPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 5);
        cf.setPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", 0.07f);
        cf.setPrefValue("PREF_EFFECT_HALF", false);
        cf.setPrefValue("PREF_SHAPE_BG_COLOR", 0x01000010);

        // A second init (every AppUtils.init runs it) keeps what was stored.
        AppUtils.init(RuntimeEnvironment.getApplication());
        // The reads below go through the instance returned after the second init, so they check
        // the values as seen after re-initialising.
        CfManager again = CfManager.getInstance();
        assertEquals(5, again.getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 27));
        assertEquals(0.07f, again.getPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", 0.02f), 0f);
        assertFalse(again.getPrefValue("PREF_EFFECT_HALF", true));
        // A default of -1 would come back here if the colour had not been kept.
        assertEquals(0x01000010, again.getPrefValue("PREF_SHAPE_BG_COLOR", -1));
    }

    @Test
    public void cameraSettingsStartAtBackCameraFlashOffNoTimer() {
        assertEquals(Camera.CameraInfo.CAMERA_FACING_BACK, cf.getCameraId());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, cf.getCameraFlashMode());
        assertEquals(0, cf.getCameraSelfTimer());

        cf.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
        cf.setCameraFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
        cf.setCameraSelfTimer(6);
        // CAMERA_FACING_FRONT is the constant 1, so getCameraId hands back the facing constant
        // that was set.
        assertEquals(1, cf.getCameraId());
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, cf.getCameraFlashMode());
        assertEquals(6, cf.getCameraSelfTimer());
    }
}
