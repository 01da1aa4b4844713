/*
 * Drives CameraBaseActivity through CameraKit with one fake camera and native graphics, so JPEGs
 * really encode and decode. The GLES20 shadow reads back a red lower half and a blue upper half.
 * Each test starts a fresh screen and presses buttons or the shutter, which draws a GL frame. It
 * then checks the started or returned intent, the file on disk, the busy label and the latest
 * toast. The shake test instead checks the sensor listeners and the shared preferences held by
 * CfManager.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraKit.Pixels.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraBaseActivityTest {

    /** A collage cell's camera (ACTION_IMAGE_CAPTURE): no mode button, settings, one shot returned as INTENT_FILE. */
    @Test
    public void collageCellCameraOpensSettingsAndReturnsTheShot() throws Exception {
        // ACTION_IMAGE_CAPTURE makes this a capture for a caller; the count 1 gives the device a
        // single camera, with facing index 0.
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraBaseActivity.class)
                .setAction(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        // In capture mode the r1 mode button is hidden, but as INVISIBLE rather than GONE it still
        // takes up its layout space.
        assertEquals(View.INVISIBLE, kit.activity.findViewById(R.id.camera_r1_btn).getVisibility());
        kit.click(R.id.camera_settings_btn);
        // getNextStartedActivity also removes the settings intent from Robolectric's queue, so it
        // does not linger for later checks.
        assertEquals(CameraSettingsActivity.class.getName(),
                shadowOf(kit.activity).getNextStartedActivity().getComponent().getClassName());
        // One press plus one drawn frame: the frame reads the preview back through the Pixels
        // shadow and writes the JPEG.
        kit.shoot();
        File photo = kit.result();
        // Without EXTRA_OUTPUT the shot lands directly in the app's root folder.
        assertEquals(AppUtils.getInstance().getRootFolder(), photo.getParentFile());
        // The photo must be 60 x 80 with a blue top and a red bottom, which shows the bottom-first
        // GL rows were turned upright before saving.
        CameraKit.assertPhoto(photo, CameraKit.W, CameraKit.H);
    }

    /** EXTRA_OUTPUT names the file, unless it points into the app's private data folder. */
    @Test
    public void extraOutputIsWrittenUnlessInsideTheAppDataFolder() throws Exception {
        // The test expects a file in the parent of the root folder to be written, so that location
        // counts as outside the app's data folder.
        File outside = new File(AppUtils.init(org.robolectric.RuntimeEnvironment.getApplication())
                .getRootFolder().getParentFile(), "out.jpg");
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraBaseActivity.class)
                .setAction(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outside)), 1);
        kit.shoot();
        assertEquals(outside, kit.result());
        CameraKit.assertPhoto(outside, CameraKit.W, CameraKit.H);

        // The path is dataDir/../<dataDir's own name>/x.jpg, which resolves back inside dataDir.
        // The screen must treat it as inside and save to the root folder instead.
        File inside = new File(kit.activity.getApplicationInfo().dataDir, "../" + new File(kit.activity.getApplicationInfo().dataDir).getName() + "/x.jpg");
        kit = CameraKit.start(CameraKit.intent(CameraBaseActivity.class)
                .setAction(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(inside)), 1);
        kit.shoot();
        File photo = kit.result();
        assertEquals(AppUtils.getInstance().getRootFolder(), photo.getParentFile());
        // Nothing may be created at the requested path itself.
        assertFalse(inside.exists());
    }

    /** A shot that cannot be written (EXTRA_OUTPUT in a missing folder) frees the screen and says so. */
    @Test
    public void aShotThatCannotBeWrittenFreesTheScreenAndSaysSo() throws Exception {
        // The subfolder does not exist, so writing out.jpg into it fails.
        File missing = new File(AppUtils.init(org.robolectric.RuntimeEnvironment.getApplication())
                .getRootFolder().getParentFile(), "missing/out.jpg");
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraBaseActivity.class)
                .setAction(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(missing)), 1);
        kit.shoot();
        // After the failed write the process_tv busy label must be hidden again, a toast must
        // report it, and the activity must not finish.
        assertFalse(kit.busy());
        assertEquals("Image is not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(kit.activity.isFinishing());
    }

    /** A shake (accelerometer jolt) picks a random effect and frame, only while the setting is on. */
    @Test
    public void shakeRandomizesOnlyWhileTheSettingIsOn() throws Exception {
        // With no action and no extras the plain camera opens, which is the mode that listens for
        // shakes.
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraBaseActivity.class), 1);
        SensorManager sm = (SensorManager) kit.activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added after start, so the pause and resume cycle makes the activity
        // register again. The count of 1 then shows that one listener is registered per resume.
        shadowOf(sm).addSensor(accel);
        kit.controller.pause().resume();
        assertEquals(1, shadowOf(sm).getListeners().size());
        CfManager cf = CfManager.getInstance();
        cf.setPrefValue("PREF_SHAKE_RANDOM", false);
        // Acceleration 30 on z counts as a jolt, since the same event changes the frame once the
        // setting is on. With the setting off, PREF_FRAME_ID keeps its -1 fallback.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[]{0, 0, 30}).build());
        assertEquals(-1, cf.getPrefValue("PREF_FRAME_ID", -1));
        cf.setPrefValue("PREF_SHAKE_RANDOM", true);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, new float[]{0, 0, 30}).build());
        assertNotEquals(-1, cf.getPrefValue("PREF_FRAME_ID", -1));
        kit.controller.pause();
        // Pausing must unregister the listener, so no sensor events reach a screen in the
        // background.
        assertTrue(shadowOf(sm).getListeners().isEmpty());
    }
}
