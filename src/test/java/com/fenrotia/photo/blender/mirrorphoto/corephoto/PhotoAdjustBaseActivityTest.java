/*
 * Checks the adjust editor's sliders, save and reset, reading shader uniforms through the
 * UniformGLES20 shadow instead of rendered pixels. start() launches PhotoAdjustBaseActivity
 * through EditorKit on a red input photo with out.jpg as the output. slide() moves a seek bar and
 * then idles, so the change reaches the overlay before a uniform is read.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.graphics.Color;
import android.widget.SeekBar;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.UniformGLES20;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UniformGLES20.class)
public class PhotoAdjustBaseActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by start(); the save test checks that it ends up non-empty.
     */
    private File out;

    private EditorKit start() throws Exception {
        out = new File(tmp.getRoot(), "out.jpg");
        return EditorKit.start(EditorKit.intent(PhotoAdjustBaseActivity.class, out, false,
                EditorKit.photo(tmp.getRoot(), "in.jpg", Color.RED)), 48, 32);
    }

    private static void slide(EditorKit kit, int id, int progress) {
        ((SeekBar) kit.activity.findViewById(id)).setProgress(progress);
        kit.idle();
    }

    private static void assertUniform(float expected, String name) {
        assertEquals(name, expected, UniformGLES20.uniform(name), 1e-5f);
    }

    @Test
    public void slidersReachTheAdjustOverlayAndSave() throws Exception {
        EditorKit kit = start();
        kit.menu(R.string.editor_adjust_contrast);
        slide(kit, R.id.operation_sb, 80);
        // Progress 80 gives contrast 1.6, that is 80 / 50.
        assertUniform(1.6f, "contrast");
        kit.menu(R.string.editor_common_color);
        slide(kit, R.id.redshift_operation_sb, 75);
        // Colour shifts map progress p to (p − 50) / 50: 75 gives 0.5 here, and 0 gives −1 further
        // down.
        assertUniform(0.5f, "redShift");

        kit.click(R.id.action_done);

        assertTrue(out.length() > 0);
        kit.shown(GalleryActivity.class);
    }

    @Test
    public void resetRestoresTheDefaults() throws Exception {
        EditorKit kit = start();
        kit.menu(R.string.editor_adjust_brightness);
        slide(kit, R.id.operation_sb, 90);
        kit.menu(R.string.editor_adjust_saturation);
        slide(kit, R.id.operation_sb, 10);
        kit.menu(R.string.editor_adjust_vignette);
        slide(kit, R.id.operation_sb, 30);
        kit.menu(R.string.editor_common_color);
        slide(kit, R.id.greenshift_operation_sb, 0);
        slide(kit, R.id.blueshift_operation_sb, 100);
        // Brightness 90 gives 1.4, that is 1 + (90 − 50) / 100.
        assertUniform(1.4f, "brightness");
        assertUniform(-1f, "greenShift");

        kit.click(R.id.action_reset);

        // Reset puts every uniform back to its neutral value: brightness, contrast and saturation
        // to 1, vignette and the shifts to 0.
        assertUniform(1f, "brightness");
        assertUniform(1f, "contrast");
        assertUniform(1f, "saturation");
        assertUniform(0f, "vignette");
        assertUniform(0f, "redShift");
        assertUniform(0f, "greenShift");
        assertUniform(0f, "blueShift");
        kit.menu(R.string.editor_adjust_brightness);
        // The slider itself is reset too, to the middle position 50, not only the uniform behind
        // it.
        assertEquals(50, ((SeekBar) kit.activity.findViewById(R.id.operation_sb)).getProgress());
    }
}
