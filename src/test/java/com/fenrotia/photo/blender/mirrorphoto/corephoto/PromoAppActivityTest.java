package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PromoAppActivityTest {

    @Test
    public void opensAndClosesWithoutAppList() {
        ActivityController<PromoAppActivity> controller = Robolectric.buildActivity(PromoAppActivity.class).setup();
        // No app list is ever loaded, so the screen finishes straight away.
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
