package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CameraUtilsTest {

    /** The nearest size by squared distance wins; the first of equally near sizes is kept. */
    @Test
    public void perfectPreviewSizeIsTheNearestAndTheFirstOnATie() {
        // Camera.Size is an inner class, so an open Camera is needed to build sizes; it is
        // released at the end.
        Camera cam = Camera.open(0);
        List<Camera.Size> sizes = new ArrayList<Camera.Size>();
        int[][] wh = {{320, 240}, {1280, 720}, {640, 480}, {1920, 1080}, {720, 480}};
        for (int[] s : wh) sizes.add(cam.new Size(s[0], s[1]));
        // A portrait 720x1280 surface asks for 1280x720 (the sensor's landscape size).
        assertEquals(sizes.get(1), CameraUtils.getPerfectPreviewSize(sizes, 1280, 720));
        // 4000x3000 is larger than every size, so the largest, 1920x1080, is nearest.
        assertEquals(sizes.get(3), CameraUtils.getPerfectPreviewSize(sizes, 4000, 3000));
        // 1x1 is below every size, so the smallest, 320x240, is nearest.
        assertEquals(sizes.get(0), CameraUtils.getPerfectPreviewSize(sizes, 1, 1));
        // 680x480 is 40 px from both 640x480 and 720x480.
        assertEquals(sizes.get(2), CameraUtils.getPerfectPreviewSize(sizes, 680, 480));
        cam.release();
    }
}
