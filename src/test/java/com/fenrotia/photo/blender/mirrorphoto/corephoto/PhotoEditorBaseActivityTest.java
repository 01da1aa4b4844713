/*
 * Runs the single-photo editor on a 64 by 64 surface, starting from a red JPEG made in a temporary
 * folder. It works through EditorKit, which opens menus by string id and picks panel entries by
 * index. The first test checks each choice by a fragment of the last recorded shader, or by the
 * surface's shape. It then adds text, saves, and expects the gallery to open with the output. The
 * other tests cover a save into a folder that does not exist and a frame texture being freed
 * exactly once.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.RecordingGLES20;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.UniformGLES20;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * GL calls go to the UniformGLES20 shadow, whose recorded shaders and uniforms the assertions
 * read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UniformGLES20.class)
public class PhotoEditorBaseActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void appliesEffectFrameResolutionAndTextThenSaves() throws Exception {
        File out = new File(tmp.getRoot(), "out.jpg");
        EditorKit kit = EditorKit.start(EditorKit.intent(PhotoEditorBaseActivity.class, out, false,
                EditorKit.photo(tmp.getRoot(), "in.jpg", Color.RED)), 64, 64);
        kit.menu(R.string.editor_common_effect);
        // Each panel choice is checked by a fragment that the rebuilt fragment shader must
        // contain.
        kit.op(1);
        assertTrue(RecordingGLES20.lastFragment().contains("texel=effect(texel)"));
        kit.menu(R.string.editor_common_frame);
        kit.op(1);
        assertTrue(RecordingGLES20.lastFragment().contains("texel= mix(texel, frame, frameAlpha)"));
        kit.menu(R.string.editor_common_reso);
        // Resolution entry 1 must give the surface a 4:3 shape. The 0.02 tolerance absorbs
        // rounding of the layout's whole-pixel width and height.
        kit.op(1);
        ViewGroup.LayoutParams size = kit.surface.getLayoutParams();
        assertEquals(4f / 3, (float) size.width / size.height, 0.02f);

        kit.menu(R.string.editor_common_text);
        // Choosing text opens a dialog, and typing Hi then confirming adds a text item to the
        // surface.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) EditorKit.find(dialog.getWindow().getDecorView(), EditText.class)).setText("Hi");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        kit.idle();
        // The new text sits in the middle; touching it opens the text menu.
        EditorKit.tap(kit.surface, 32, 32);
        kit.idle();
        // The font menu can only be opened from the text menu, so this step depends on the tap at
        // the centre having selected the new text.
        kit.menu(R.string.editor_text_font);

        kit.click(R.id.action_done);

        // Done must write a non-empty output and hand that same file to the gallery screen.
        assertTrue(out.length() > 0);
        assertEquals(out, kit.shown(GalleryActivity.class));
    }

    /** A save that cannot be written (output in a missing folder) frees the editor and says so. */
    @Test
    public void aSaveThatCannotBeWrittenFreesTheEditorAndSaysSo() throws Exception {
        // The output's parent folder is never created, so writing the output must fail.
        EditorKit kit = EditorKit.start(EditorKit.intent(PhotoEditorBaseActivity.class,
                new File(tmp.getRoot(), "missing/out.jpg"), false, EditorKit.photo(tmp.getRoot(), "in.jpg", Color.RED)), 64, 64);
        kit.click(R.id.action_done);
        // After the failed write, the progress label must be hidden again, a toast must report it,
        // and the screen must stay open.
        assertEquals(View.GONE, kit.activity.findViewById(R.id.process_tv).getVisibility());
        assertEquals("Image is not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(kit.activity.isFinishing());
    }

    @Test
    public void aFrameTextureIsFreedOnceWhenTheFrameIsTakenOffAndTheEffectChanged() throws Exception {
        EditorKit kit = EditorKit.start(EditorKit.intent(PhotoEditorBaseActivity.class, new File(tmp.getRoot(), "out.jpg"),
                false, EditorKit.photo(tmp.getRoot(), "in.jpg", Color.RED)), 64, 64);
        kit.menu(R.string.editor_common_frame);
        kit.op(1);
        // The frame's texture id is read from the current overlay's texture array by reflection,
        // before the frame is removed.
        int frame = ((int[]) ScreenKit.field(ScreenKit.field(kit.surface, "curOverlay"), "texturesIds"))[0];
        // Entry 0 takes the frame off, and changing the effect afterwards rebuilds the overlay.
        // The frame's id must then appear exactly once among the deleted textures: missing would
        // mean it was never freed, twice would mean it was freed twice.
        kit.op(0);
        kit.menu(R.string.editor_common_effect);
        kit.op(2);
        assertEquals(1, Collections.frequency(RecordingGLES20.deletedTextures(), frame));
    }
}
