/*
 * Drives the mirror camera screen through CameraKit as the home screen starts it. The test picks a
 * mirror, an effect, the half-effect toggle and a frame, checking each stored preference in
 * CfManager. It checks that the composed shader compiles. It then opens settings, sets flash mode
 * and switches cameras. Last, it sets a self-timer and shoots, then checks the countdown and the
 * returned photo's folder and size. Later steps depend on earlier clicks, so the order matters.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.GlslCheck;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.RecordingGLES20;
import com.fenrotia.photo.blender.mirrorphoto.photolib.CameraSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraKit.Pixels.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorCameraActivityTest {

    /** The home screen's start: mirror, effect, half effect, frame, settings, flash, switch, timer, shot returned. */
    @Test
    public void mirrorCameraShootsWithItsSettingsAndReturnsThePhoto() throws Exception {
        // Sets INTENT_DONE_TO_FINISH, matching the extra MainActivityTest requires the home screen
        // to send.
        CameraKit kit = CameraKit.start(CameraKit.intent(MirrorCameraActivity.class)
                .putExtra("INTENT_DONE_TO_FINISH", true), 2);
        MirrorCameraActivity act = (MirrorCameraActivity) kit.activity;
        CfManager cf = CfManager.getInstance();
        assertEquals(View.VISIBLE, act.findViewById(R.id.camera_r1_btn).getVisibility());

        kit.click(R.id.camera_r1_btn);
        kit.op(3);
        // The second argument is the default when unset, so reading 3 against a default of 1 shows
        // the pick was stored.
        assertEquals(3, cf.getPrefValue("PREF_MIRROR_ID", 1));
        kit.click(R.id.camera_effect_btn);
        kit.op(2);
        assertEquals(2, cf.getPrefValue("PREF_EFFECT_ID", 0));
        CameraKit.find(act.findViewById(R.id.operations_ll), ImageButton.class).performClick();
        kit.idle();
        // Reading false against a default of true shows the toggle stored false.
        assertFalse(cf.getPrefValue("PREF_EFFECT_HALF", true));
        kit.click(R.id.camera_frame_btn);
        kit.op(1);
        assertEquals(1, cf.getPrefValue("PREF_FRAME_ID", 0));
        // The shader composed last, with all four choices in place, must be accepted by the
        // validator.
        assertEquals("", GlslCheck.errors(RecordingGLES20.lastFragment()));

        kit.click(R.id.camera_settings_btn);
        Intent settings = shadowOf(act).getNextStartedActivity();
        assertEquals(CameraSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen receives 1 here rather than the extra's default of 0.
        assertEquals(1, settings.getIntExtra("INTENT_CAMERA_SETTINGS", 0));

        kit.click(R.id.flash_mode_btn);
        kit.config(0);
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, cf.getCameraFlashMode());
        // Checks the open camera's parameters as well as the stored preference, so the choice
        // reaches the device.
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, act.getCamera().getParameters().getFlashMode());

        // Kept before switching so that the old camera's release can be checked.
        Camera back = act.getCamera();
        kit.click(R.id.camera_switch_btn);
        assertEquals(1, cf.getCameraId());
        // Switching releases the back camera and opens camera 1.
        assertTrue(shadowOf(back).isReleased());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        kit.click(R.id.self_timer_btn);
        kit.config(1);
        // The second timer option stores 3 seconds.
        assertEquals(3, cf.getCameraSelfTimer());
        // The countdown runs on a real Timer, one tick a second, and then takes the picture.
        kit.click(R.id.camera_capture_ib);
        TextView timer = (TextView) act.findViewById(R.id.camera_timer);
        Set<String> ticks = new HashSet<String>();
        // An 8 second deadline ends the loop if the picture never starts.
        long end = System.currentTimeMillis() + 8000;
        // Polls every 20 ms until busy() reports true. Each pass idles the main looper so posted
        // text updates reach the view, then samples the text.
        while (!kit.busy() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            ticks.add(timer.getText().toString());
        }
        // A set, so each of 3, 2 and 1 must have been seen at least once; sampling faster than one
        // tick a second makes that possible.
        assertTrue(ticks.toString(), ticks.contains("3") && ticks.contains("2") && ticks.contains("1"));
        assertEquals(View.INVISIBLE, timer.getVisibility());
        kit.frame();
        File photo = kit.result();
        assertEquals(AppUtils.getInstance().getRootFolder(), photo.getParentFile());
        // The saved photo must measure CameraKit.W by CameraKit.H.
        CameraKit.assertPhoto(photo, CameraKit.W, CameraKit.H);
    }
}
