/*
 * Checks the shape camera in three steps. Choosing a category and then an item saves
 * PREF_SHAPE_ID. A split value set on the surface shows up as the splitV uniform after one frame.
 * The shot then opens the gallery at surface size.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.UniformGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraKit.Pixels.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraShapeActivityTest {

    /** A shape picked by category and index is stored as category*1000+index; the shot opens the gallery. */
    @Test
    public void shapeCameraStoresThePickedShapeAndShowsTheShot() throws Exception {
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraShapeActivity.class), 1);
        kit.click(R.id.camera_r1_btn);
        kit.config(1);
        kit.op(2);
        // Category 1 from config and item 2 from op give 1*1000+2 = 1002; the default 0 would mean
        // nothing was stored.
        assertEquals(1002, CfManager.getInstance().getPrefValue("PREF_SHAPE_ID", 0));
        // The surface's split value reaches the camera shader.
        kit.surface.setSplitV(0.37f);
        kit.frame();
        // A zero tolerance demands the exact float passed to setSplitV, so the value must reach
        // the shader unscaled.
        assertEquals(0.37f, UniformGLES20.uniform("splitV"), 0f);
        kit.shoot();
        CameraKit.assertPhoto(kit.shown(GalleryActivity.class), CameraKit.W, CameraKit.H);
    }
}
