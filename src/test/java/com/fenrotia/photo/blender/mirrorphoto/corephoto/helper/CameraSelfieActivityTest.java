/*
 * Runs the selfie camera through CameraKit, with the CameraKit.Pixels shadow and native graphics.
 * One test picks an effect and takes a shot while the camera stays open. It expects a single W by
 * H photo in the app's root folder, and the settings button to open the gallery. The other test
 * asks for an image capture with no output Uri and expects the shot both as the file result and as
 * a W by H bitmap under "data".
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.GalleryActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraKit.Pixels.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraSelfieActivityTest {

    /** Selfie: an effect picked, a shot saved in the app folder while the camera stays, its button opens the gallery. */
    @Test
    public void selfieSavesTheShotAndItsSettingsButtonOpensTheGallery() throws Exception {
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraSelfieActivity.class), 1);
        kit.click(R.id.camera_effect_btn);
        // Effect entry 3 must be stored in the PREF_EFFECT_ID preference.
        kit.op(3);
        assertEquals(3, CfManager.getInstance().getPrefValue("PREF_EFFECT_ID", 0));
        kit.shoot();
        // A plain shot must not finish the screen, and the busy flag must be clear once the shot
        // has been saved.
        assertFalse(kit.activity.isFinishing());
        assertFalse(kit.busy());
        // Exactly one file in the root folder, the shot just taken, and it must be at full W by H.
        File[] saved = AppUtils.getInstance().getRootFolder().listFiles();
        assertEquals(1, saved.length);
        CameraKit.assertPhoto(saved[0], CameraKit.W, CameraKit.H);

        kit.click(R.id.camera_settings_btn);
        assertEquals(GalleryActivity.class.getName(),
                shadowOf(kit.activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Asked for a capture without an output Uri, the selfie camera gives back the shot as "data" too. */
    @Test
    public void captureWithoutAUriAlsoGivesTheShotAsData() throws Exception {
        // An ACTION_IMAGE_CAPTURE request with no output extra, so the result is expected both as
        // a file and as data.
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraSelfieActivity.class)
                .setAction(MediaStore.ACTION_IMAGE_CAPTURE), 1);
        kit.shoot();
        CameraKit.assertPhoto(kit.result(), CameraKit.W, CameraKit.H);
        // The data bitmap must be full size, matching the saved file.
        Bitmap data = shadowOf(kit.activity).getResultIntent().getParcelableExtra("data");
        assertEquals(CameraKit.W, data.getWidth());
        assertEquals(CameraKit.H, data.getHeight());
    }
}
