/*
 * Covers the shape editor: the photo cut by a shape over a background, the transparency and
 * pattern of that background, saving, and a camera photo placed in an editor opened with no photo.
 * start writes a red input, opens a 64 by 64 editor and keeps out for the later checks. home backs
 * out of a part menu with two presses.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.SeekBar;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UniformGLES20.class)
public class PhotoShapeBaseActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by start, so it must be read only after start has run.
     */
    private File out;

    private EditorKit start() throws Exception {
        out = new File(tmp.getRoot(), "out.jpg");
        return EditorKit.start(EditorKit.intent(PhotoShapeBaseActivity.class, out, false,
                EditorKit.photo(tmp.getRoot(), "in.jpg", Color.RED)), 64, 64);
    }

    /** Back to the main menu from a part menu: the first press closes its panel, the second leaves it. */
    private static void home(EditorKit kit) {
        kit.activity.onBackPressed();
        kit.idle();
        kit.activity.onBackPressed();
        kit.idle();
    }

    @Test
    public void cutsThePhotoWithAShapeOverAPatternAndSaves() throws Exception {
        EditorKit kit = start();
        kit.menu(R.string.editor_shape_name);
        kit.menu(R.string.editor_shape_heart);
        // Heart entry 3 must make the fragment shader sample inputImageTexture1 into channelR.
        kit.op(3);
        assertTrue(RecordingGLES20.lastFragment().contains("channelR=texture2D(inputImageTexture1"));
        home(kit);
        kit.menu(R.string.editor_common_bg);
        kit.menu(R.string.editor_shape_transparency);
        ((SeekBar) kit.activity.findViewById(R.id.operation_sb)).setProgress(30);
        kit.idle();
        assertEquals(0.3f, UniformGLES20.uniform("splitV"), 1e-6f);
        kit.menu(R.string.editor_common_pattern);
        // Pattern entry 2 must add inputImageTexture2 while keeping the shape's sampling, and
        // GlslCheck must report no errors in that combined shader.
        kit.op(2);
        String shader = RecordingGLES20.lastFragment();
        assertTrue(shader.contains("inputImageTexture2") && shader.contains("channelR=texture2D(inputImageTexture1"));
        assertEquals("", GlslCheck.errors(shader));

        // Done must write a non-empty output and open the gallery.
        kit.click(R.id.action_done);

        assertTrue(out.length() > 0);
        kit.shown(GalleryActivity.class);
    }

    /** A camera photo is placed in a shape editor opened without any. */
    @Test
    public void aCameraPhotoIsPlacedInAnEditorOpenedWithoutAny() throws Exception {
        // No photo files are passed, so the editor starts without any.
        EditorKit kit = EditorKit.start(EditorKit.intent(PhotoShapeBaseActivity.class,
                new File(tmp.getRoot(), "out.jpg"), false), 64, 64);
        // onActivityResult is called directly with a RESULT_OK camera result that carries the file
        // under INTENT_FILE.
        File photo = EditorKit.photo(tmp.getRoot(), "in.jpg", Color.RED);
        ((PhotoEditorBaseActivity) kit.activity).onActivityResult(PhotoEditorBaseActivity.CAMERA_PIC_REQUEST,
                Activity.RESULT_OK, new Intent().putExtra("INTENT_FILE", photo));
        kit.idle();
        // The first overlay must now hold the camera photo's absolute path.
        List<Overlay> overlays = EditorKit.field(kit.surface, "overlays");
        assertEquals(photo.getAbsolutePath(), overlays.get(0).getImagePath());
    }
}
