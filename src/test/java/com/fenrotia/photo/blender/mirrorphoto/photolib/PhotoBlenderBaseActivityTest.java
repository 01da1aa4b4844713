/*
 * Tests the two-photo blender editor, started with red and blue inputs and a fresh output file
 * kept in the out field. The first test picks an effect and a blender and checks that the fragment
 * shader mixes the two textures by splitV and also applies the effect. It then saves and expects
 * the output to open in the gallery. The second test checks that the split and blur sliders start
 * at the drawn uniform values and that moving them updates those uniforms.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib;

import android.graphics.Color;
import android.widget.SeekBar;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.EditorKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.GlslCheck;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.RecordingGLES20;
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
public class PhotoBlenderBaseActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by start() so a test can check the saved file after pressing done.
     */
    private File out;

    /** As Photo2ContainerActivity starts it: two photos and a new output file. */
    private EditorKit start() throws Exception {
        // The file is only named here; a later non-empty check proves the editor wrote it.
        out = new File(tmp.getRoot(), "out.jpg");
        return EditorKit.start(EditorKit.intent(PhotoBlenderBaseActivity.class, out, false,
                EditorKit.photo(tmp.getRoot(), "1.jpg", Color.RED),
                EditorKit.photo(tmp.getRoot(), "2.jpg", Color.BLUE)), 64, 64);
    }

    @Test
    public void blendsWithTheChosenBlenderAndSavesToTheGallery() throws Exception {
        EditorKit kit = start();
        kit.menu(R.string.editor_common_effect);
        kit.op(1);
        kit.menu(R.string.editor_blender_name);
        kit.op(4);
        String shader = RecordingGLES20.lastFragment();
        // Both the blend and the effect call must be in the same, last compiled shader.
        assertTrue(shader.contains("mix(srcTexel, desTexel, splitV)") && shader.contains("texel=effect(texel)"));
        assertEquals("", GlslCheck.errors(shader));

        kit.click(R.id.action_done);

        assertTrue(out.length() > 0);
        assertEquals(out, kit.shown(GalleryActivity.class));
    }

    @Test
    public void splitAndBlurSlidersReachTheOverlay() throws Exception {
        EditorKit kit = start();
        kit.menu(R.string.editor_blender_name);
        SeekBar split = (SeekBar) kit.activity.findViewById(R.id.operation_sb1);
        SeekBar blur = (SeekBar) kit.activity.findViewById(R.id.operation_sb2);
        // The sliders open on the values the overlay draws with.
        assertEquals(50, split.getProgress());
        assertEquals(20, blur.getProgress());
        // Opening values tie progress to uniform: split divides by 100 (50 → 0.5), blur by 200 (20
        // → 0.1).
        assertEquals(0.5f, UniformGLES20.uniform("splitV"), 1e-6f);
        assertEquals(0.1f, UniformGLES20.uniform("blurV"), 1e-6f);

        split.setProgress(30);
        blur.setProgress(40);
        // Idling runs pending main-thread work so the new uniforms are set before they are read.
        kit.idle();

        assertEquals(0.3f, UniformGLES20.uniform("splitV"), 1e-6f);
        // 30 / 100 = 0.3 and 40 / 200 = 0.2, the same scales as the opening values.
        assertEquals(0.2f, UniformGLES20.uniform("blurV"), 1e-6f);
    }
}
