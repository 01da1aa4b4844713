/*
 * Drives the blender camera screen through CameraKit under Robolectric with native graphics. It
 * picks a blender and turns the half effect off, checking each choice in the CfManager preferences
 * right after the click that sets it. Only after kit.frame() has drawn does it read the recorded
 * fragment shader and its uniforms, and then it takes a shot and expects it in the gallery.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib;

import android.widget.ImageButton;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.GlslCheck;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.RecordingGLES20;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.UniformGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraKit.Pixels.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraBlenderActivityTest {

    /** The chooser's camera: a blender picked from r1, half effect off, a shot shown in the gallery. */
    @Test
    public void blenderCameraRendersTheChosenBlenderAndShowsTheShot() throws Exception {
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraBlenderActivity.class), 1);
        kit.click(R.id.camera_r1_btn);
        kit.op(4);
        assertEquals(4, CfManager.getInstance().getPrefValue("PREF_BLENDER_ID", 1));
        kit.click(R.id.camera_effect_btn);
        kit.op(3);
        // Clicks the first ImageButton found inside the operations row; the next assertion expects
        // this click to turn the half-effect preference off.
        CameraKit.find(kit.activity.findViewById(R.id.operations_ll), ImageButton.class).performClick();
        kit.idle();
        assertFalse(CfManager.getInstance().getPrefValue("PREF_BLENDER_EFFECT_HALF", true));
        kit.frame();

        String last = RecordingGLES20.lastFragment();
        assertTrue(last.contains("samplerExternalOES") && last.contains("deltaH"));
        assertEquals("", GlslCheck.errors(last));
        // The blur step is one texel of the surface.
        assertEquals(1f / CameraKit.W, UniformGLES20.uniform("deltaH"), 1e-6f);
        // The 1e-6 tolerance allows only float rounding, so the vertical step must be exactly one
        // over the surface height, just as the horizontal step is one over the width.
        assertEquals(1f / CameraKit.H, UniformGLES20.uniform("deltaV"), 1e-6f);

        // The shot must open GalleryActivity with a photo of the full surface size, W by H.
        kit.shoot();
        CameraKit.assertPhoto(kit.shown(GalleryActivity.class), CameraKit.W, CameraKit.H);
    }
}
