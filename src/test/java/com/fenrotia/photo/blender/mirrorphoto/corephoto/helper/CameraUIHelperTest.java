/*
 * Tests four things on the camera screen: the self-timer, switching between cameras, a camera that
 * fails to open, and tap to focus. It uses CameraKit and ShadowCamera. The timer test calls the
 * helper's runAtFixedRate itself instead of waiting on the Timer, so each call is one tick. The
 * switch tests check that each switch releases the old Camera, opens the other id, and stores that
 * id in CfManager, which pause and resume then reopen. The focus test checks where touches land in
 * the camera's -1000 to 1000 area coordinates.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraKit.Pixels.class)
public class CameraUIHelperTest {

    @Test
    public void selfTimerCountsDownEachSecondThenCancelsItselfAndShoots() throws Exception {
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraBaseActivity.class), 1);
        // The helper is read from the activity's private field so the countdown can be driven
        // directly.
        CameraBaseHelper h = CameraKit.field(kit.activity, "helper");
        TextView timer = (TextView) kit.activity.findViewById(R.id.camera_timer);
        // Starting from 2, the ticks show 2 and then 1, and the third tick hides the label and
        // releases the shutter. A count of 2 therefore takes three ticks.
        h.countDown = 2;
        // A real Timer is set so the helper has one to cancel; the test never schedules on it
        // before the end.
        h.countDownTimer = new Timer();
        h.runAtFixedRate();
        kit.idle();
        assertEquals("2", timer.getText().toString());
        // The shutter must not be released while the count is still running.
        assertFalse(kit.busy());
        h.runAtFixedRate();
        kit.idle();
        assertEquals("1", timer.getText().toString());
        h.runAtFixedRate();
        kit.idle();
        assertEquals(View.INVISIBLE, timer.getVisibility());
        assertTrue("shutter released", kit.busy());
        // Scheduling on a cancelled Timer throws IllegalStateException, which is how the test sees
        // that the last tick cancelled it.
        try {
            h.countDownTimer.schedule(new TimerTask() {
                public void run() {
                }
            }, 1);
            fail("the timer was not cancelled");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void switchTogglesFrontAndBackReleasingTheOldCamera() throws Exception {
        // Started with 1, the switch button is GONE. Started with 2 and id 1 stored, it is VISIBLE
        // and camera 1 opens.
        CameraKit one = CameraKit.start(CameraKit.intent(CameraBaseActivity.class), 1);
        assertEquals(View.GONE, one.activity.findViewById(R.id.camera_switch_btn).getVisibility());

        CfManager.getInstance().setCameraId(1);
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraBaseActivity.class), 2);
        CameraBaseActivity act = (CameraBaseActivity) kit.activity;
        assertEquals(View.VISIBLE, act.findViewById(R.id.camera_switch_btn).getVisibility());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Two switches go from 1 to 0 and back to 1. Each must release the old Camera, open the
        // other id, store that id, and leave a new non-null Camera.
        for (int expected : new int[]{0, 1}) {
            Camera old = act.getCamera();
            kit.click(R.id.camera_switch_btn);
            assertTrue(shadowOf(old).isReleased());
            assertEquals(expected, ShadowCamera.getLastOpenedCameraId());
            assertEquals(expected, CfManager.getInstance().getCameraId());
            assertTrue(act.getCamera() != old && act.getCamera() != null);
        }
        // Pausing releases the camera; resuming opens the stored one again.
        Camera last = act.getCamera();
        // Pause must release the current camera and clear it. Resume must open id 1, the id stored
        // last.
        kit.controller.pause();
        assertTrue(shadowOf(last).isReleased());
        assertEquals(null, act.getCamera());
        kit.controller.resume();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(act.getCamera() != null && act.getCamera() != last);
    }

    /** A device whose front camera cannot be opened. */
    @Implements(Camera.class)
    public static class NoFront extends ShadowCamera {
        /**
         * Opening id 1 throws a RuntimeException, and any other id opens through ShadowCamera as
         * usual.
         */
        @Implementation
        protected static Camera open(int cameraId) {
            if (cameraId == 1) throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open(cameraId);
        }
    }

    @Test
    @Config(shadows = NoFront.class)
    public void switchToACameraThatFailsKeepsTheOldOne() throws Exception {
        // Switching from 0 to 1 fails here, so the screen must open camera 0 again as a new
        // Camera, show a toast, and keep id 0 stored, so that pause and resume still find a
        // camera.
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraBaseActivity.class), 2);
        CameraBaseActivity act = (CameraBaseActivity) kit.activity;
        Camera old = act.getCamera();
        kit.click(R.id.camera_switch_btn);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(act.getCamera() != null && act.getCamera() != old);
        assertEquals("Camera is not available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CfManager.getInstance().getCameraId());
        kit.controller.pause().resume();
        assertFalse(act.isFinishing());
        assertTrue(act.getCamera() != null);
    }

    @Test
    public void tapFocusesTheCameraOnTheTouchedAreaUnlessItClosesAPopup() throws Exception {
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraBaseActivity.class), 1);
        CameraBaseActivity act = (CameraBaseActivity) kit.activity;
        Camera cam = act.getCamera();
        View focus = act.findViewById(R.id.camera_focus);

        // With the flash popup open, the next tap must only close it: the options list goes away
        // and no focus is requested.
        kit.click(R.id.flash_mode_btn);
        kit.surface.dispatchTouchEvent(tap(30, 40));
        kit.idle();
        assertFalse("a tap on an open popup only closes it", shadowOf(cam).hasRequestedAutoFocus());
        assertEquals(null, act.findViewById(R.id.options_lv));

        // A tap at the centre must request auto focus with one area of weight 1000, used for
        // metering too. The focus marker stays visible until the callback reports success.
        kit.surface.dispatchTouchEvent(tap(kit.surface.getWidth() / 2, kit.surface.getHeight() / 2));
        assertTrue(shadowOf(cam).hasRequestedAutoFocus());
        Camera.Parameters p = cam.getParameters();
        assertEquals("auto", p.getFocusMode());
        assertEquals(1, p.getFocusAreas().size());
        // A touch at the preview's centre is the centre of the camera's -1000..1000 area.
        Rect area = p.getFocusAreas().get(0).rect;
        // The centre maps to 0 on both axes, so left + right and top + bottom each sum to 0,
        // within 1.
        assertEquals(0, area.left + area.right, 1);
        assertEquals(0, area.top + area.bottom, 1);
        assertEquals(1000, p.getFocusAreas().get(0).weight);
        assertEquals(p.getFocusAreas().get(0).rect, p.getMeteringAreas().get(0).rect);
        assertEquals(View.VISIBLE, focus.getVisibility());
        shadowOf(cam).invokeAutoFocusCallback(true, cam);
        assertEquals(View.GONE, focus.getVisibility());

        // The back camera's frame is shown turned 90 degrees: the preview's top left quarter is
        // the sensor's bottom left quarter.
        kit.surface.dispatchTouchEvent(tap(kit.surface.getWidth() / 4, kit.surface.getHeight() / 4));
        // A quarter in from the top left maps to about x = -500 and y = +500 on the sensor. Each
        // pair sum is twice the area's centre, so the sums are near -1000 and +1000, within 20.
        area = cam.getParameters().getFocusAreas().get(0).rect;
        assertEquals(-1000, area.left + area.right, 20);
        assertEquals(1000, area.top + area.bottom, 20);
    }

    /**
     * Builds a single-pointer ACTION_DOWN at (x, y) with a touch size of 20. Only this down event
     * is dispatched.
     */
    private static MotionEvent tap(float x, float y) {
        MotionEvent.PointerProperties pp = new MotionEvent.PointerProperties();
        pp.id = 0;
        MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
        pc.x = x;
        pc.y = y;
        pc.touchMajor = 20;
        pc.touchMinor = 20;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, new MotionEvent.PointerProperties[]{pp},
                new MotionEvent.PointerCoords[]{pc}, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
