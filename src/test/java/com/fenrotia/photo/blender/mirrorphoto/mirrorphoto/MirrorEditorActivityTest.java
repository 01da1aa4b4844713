/*
 * Runs the mirror editor on one 48x32 blue photo with a 64x64 surface. The first test walks the
 * menus: mirror, effect, frame, resolution, text and sticker. After each pick it checks the
 * recorded fragment shader or the surface size. It then saves and expects a JPEG file and the
 * gallery screen. The second test checks drag panning through the last float sent to the sX
 * uniform. The third test checks the quit dialog.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.EditorKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.RecordingGLES20;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.UniformGLES20;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatV3;
import com.fenrotia.photo.blender.mirrorphoto.photolib.GalleryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * UniformGLES20 extends the recording shadow, so RecordingGLES20's static readers see this run's
 * shaders while uniform values are also captured.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UniformGLES20.class)
public class MirrorEditorActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The mirror editor as the home screen starts it: one 48x32 photo in, the output file, surface 64x64. */
    private EditorKit start(File out) throws Exception {
        File photo = EditorKit.photo(tmp.getRoot(), "in.jpg", Color.BLUE);
        return EditorKit.start(EditorKit.intent(MirrorEditorActivity.class, out, false, photo), 64, 64);
    }

    @Test
    public void appliesMirrorEffectFrameResolutionAndStickerThenSavesAndOpensGallery() throws Exception {
        File out = new File(tmp.getRoot(), "out.jpg");
        EditorKit kit = start(out);
        assertFalse(kit.activity.findViewById(R.id.process_tv).isShown());

        kit.menu(R.string.editor_mirror_name);
        GridView grid = (GridView) kit.activity.findViewById(R.id.ops_gv);
        // 22 mirror entries, the same count as the mirrors listed in MirrorOverlayTest.
        assertEquals(22, grid.getAdapter().getCount());
        kit.op(3);
        RepeatV3 mirror = new RepeatV3();
        mirror.setHalfEffect(true);
        // A fresh RepeatV3 with half effect yields the text the composed shader must contain after
        // the fourth item is picked.
        assertTrue(RecordingGLES20.lastFragment().contains(mirror.getShaderContent()));

        kit.activity.onBackPressed();
        // Back closes the submenu; idling lets that finish before the next menu is opened.
        kit.idle();
        kit.menu(R.string.editor_common_effect);
        kit.op(2);
        List effects = HelperUtils.loadEffects(false);
        // The shader must include the header of the effect at index 2, the same one picked from
        // the grid.
        assertTrue(RecordingGLES20.lastFragment().contains(((IOperation) effects.get(2)).getShaderHeader()));

        kit.activity.onBackPressed();
        kit.idle();
        kit.menu(R.string.editor_common_frame);
        kit.op(1);
        assertTrue(RecordingGLES20.lastFragment().contains("texel= mix(texel, frame, frameAlpha)"));

        kit.activity.onBackPressed();
        kit.idle();
        kit.menu(R.string.editor_common_reso);
        kit.op(3);
        ViewGroup.LayoutParams size = kit.surface.getLayoutParams();
        // Width over height must be near 16/9, about 1.778, within 0.02.
        assertEquals(16f / 9, (float) size.width / size.height, 0.02f);

        kit.activity.onBackPressed();
        kit.idle();
        kit.menu(R.string.editor_common_text);
        AlertDialog textDialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(textDialog.isShowing());
        // The text dialog is left with its negative button before the sticker menu is used.
        textDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        kit.idle();
        kit.menu(R.string.editor_common_sticker);
        kit.menu("Love");
        kit.op(0);
        // The sticker lands in the middle; touching it there opens the sticker's own menu.
        EditorKit.tap(kit.surface, 32, 32);
        kit.idle();
        // Opened from the sticker's own menu, reached by the tap above.
        kit.menu(R.string.editor_action_rleft);

        kit.click(R.id.action_done);

        // Reads only the first two bytes of the saved file.
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(out)) {
            assertEquals(2, in.read(head));
        }
        assertEquals((byte) 0xFF, head[0]);
        // FF D8 is the JPEG start-of-image marker, so the saved file is a JPEG.
        assertEquals((byte) 0xD8, head[1]);
        // The gallery must be shown with the output file.
        assertEquals(out, kit.shown(GalleryActivity.class));
    }

    @Test
    public void draggingPansThePhotoInsideItsCellFromWhereTheGestureStarted() throws Exception {
        EditorKit kit = start(new File(tmp.getRoot(), "out.jpg"));
        kit.menu(R.string.editor_mirror_name);
        kit.op(1);
        // Left-right mirror: a 32x64 cell shows a third of the 48x32 photo's width, centred (sX = 1/3).
        assertEquals(1f / 3, UniformGLES20.uniform("sX"), 1e-4f);
        // Two moves of 8 px each cover 16 px of the 64 px width. sX rises by 16/64 = 0.25 from
        // where the gesture started, to about 0.583.
        EditorKit.touch(kit.surface, MotionEvent.ACTION_DOWN, 20, 20);
        EditorKit.touch(kit.surface, MotionEvent.ACTION_MOVE, 28, 20);
        EditorKit.touch(kit.surface, MotionEvent.ACTION_MOVE, 36, 20);
        kit.idle();
        assertEquals(1f / 3 + 16f / 64, UniformGLES20.uniform("sX"), 1e-4f);
        // Never beyond the photo: at most 1 - 1/3.
        EditorKit.touch(kit.surface, MotionEvent.ACTION_MOVE, 120, 20);
        EditorKit.touch(kit.surface, MotionEvent.ACTION_UP, 120, 20);
        kit.idle();
        assertEquals(2f / 3, UniformGLES20.uniform("sX"), 1e-4f);
    }

    @Test
    public void backAsksBeforeQuitting() throws Exception {
        EditorKit kit = start(new File(tmp.getRoot(), "out.jpg"));
        kit.activity.onBackPressed();
        // Each back press shows a new dialog, so the latest one is read again each time.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        kit.idle();
        // The negative button keeps the editor open.
        assertFalse(kit.activity.isFinishing());

        kit.activity.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        kit.idle();
        // The positive button finishes the editor.
        assertTrue(kit.activity.isFinishing());
    }
}
