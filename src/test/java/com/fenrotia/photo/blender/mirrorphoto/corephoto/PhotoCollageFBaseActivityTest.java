/*
 * Checks the free-form collage editor, where photos are loose overlays that can be dragged,
 * turned, scaled, restacked and removed, and where frames, effects, text, stickers and a
 * background are applied. Touch events go straight to the GL surface and menus are driven by index
 * through CollageKit. Results are read from private fields of the view and helper by reflection.
 * Layer moves show up as changes in the order of the view's overlays list.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CollageEditorFGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.UniformGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.fenrotia.photo.blender.mirrorphoto.corephoto.ScreenKit.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UniformGLES20.class)
public class PhotoCollageFBaseActivityTest extends CollageKit {

    private static List<Overlay> overlays(PhotoCollageFBaseActivity activity) {
        // Copied so a snapshot keeps its order while the view's own list changes later.
        return new ArrayList<>((List<Overlay>) field(EditorKit.surface(activity), "overlays"));
    }

    private static void touch(PhotoCollageFBaseActivity activity, int action, float x, float y) {
        ScreenKit.touch(EditorKit.surface(activity), action, x, y);
    }

    @Test
    public void photosMoveScaleRotateChangeLayerAndGoAndSavingWritesTheOutput() {
        PhotoCollageFBaseActivity activity = CollageKit.open(PhotoCollageFBaseActivity.class, new File[]{a, b}, out);
        assertEquals(2, overlays(activity).size());
        Overlay photoB = overlays(activity).get(1);
        assertEquals(b.getAbsolutePath(), photoB.getImagePath());

        // Drag the top photo (placed at random) from the middle of its bounds to the centre, where
        // the screen-margin rule never refuses the move.
        float x = (photoB.getMinX() + photoB.getMaxX()) / 2 + SIZE / 2f;
        // The test adds half of SIZE to overlay coordinates to get a touch point, so this touches
        // the middle of the photo's bounds.
        float y = (photoB.getMinY() + photoB.getMaxY()) / 2 + SIZE / 2f;
        float cx = photoB.getCenterX(), cy = photoB.getCenterY();
        // Moving by minus the centre brings the photo's centre to 0, the middle of the view.
        float dx = -cx, dy = -cy;
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(activity, MotionEvent.ACTION_UP, x + dx, y + dy);
        CollageKit.frame(activity);
        assertEquals(cx + dx, photoB.getCenterX(), 0.01);
        // The drag moves the centre by exactly the touch distance, within 0.01.
        assertEquals(cy + dy, photoB.getCenterY(), 0.01);

        // Its menu: remove, up, down, rotate left, rotate right, size.
        float angle = photoB.getAngle();
        menu(activity, 4);
        // Rotate right turns the photo by 0.08 per tap.
        assertEquals(angle + 0.08, photoB.getAngle(), 1e-5);
        menu(activity, 5);
        ((SeekBar) activity.findViewById(R.id.operation_sb)).setProgress(50);
        // Size slider at 50 gives scale 2.
        assertEquals(2f, photoB.getScaleX(), 1e-5);
        menu(activity, 2);
        // Down moves the photo to the front of the list, index 0, and up moves it back to index 1.
        assertSame(photoB, overlays(activity).get(0));
        menu(activity, 1);
        assertSame(photoB, overlays(activity).get(1));
        menu(activity, 0);
        // Remove drops photo b, leaving only a.
        assertEquals(1, overlays(activity).size());
        assertEquals(a.getAbsolutePath(), overlays(activity).get(0).getImagePath());

        CollageKit.save(activity);
        assertTrue(out.length() > 0);
        // Saving writes the output and finishes the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void frameEffectTextStickerAndBackgroundApply() {
        PhotoCollageFBaseActivity activity = CollageKit.open(PhotoCollageFBaseActivity.class, new File[]{a, b}, out);
        CollageEditorFGLSV view = (CollageEditorFGLSV) EditorKit.surface(activity);
        List frames = field(activity.helper, "frames");
        List effects = field(activity.helper, "effects");

        // Main menu: border/background, frame, effect, text, sticker.
        menu(activity, 1);
        ((GridView) activity.findViewById(R.id.ops_gv)).performItemClick(null, 2, 2);
        menu(activity, 2);
        ((GridView) activity.findViewById(R.id.ops_gv)).performItemClick(null, 3, 3);
        CollageKit.frame(activity);
        for (Overlay photo : overlays(activity)) {
            IOperation[] ops = field(photo, "operations");
            assertSame(effects.get(3), ops[0]);
            // Each photo carries the chosen effect first and the chosen frame second in its
            // operations array.
            assertSame(frames.get(2), ops[1]);
        }

        menu(activity, 3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Hello");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CollageKit.frame(activity);
        // Confirming the dialog with text adds one overlay to the view's text manager.
        assertEquals(1, ((List) field(field(view, "textManager"), "overlays")).size());

        // Sticker menu, then its first entry; item 0 of the grid then adds one sticker.
        menu(activity, 4);
        menu(activity, 0);
        ((GridView) activity.findViewById(R.id.ops_gv)).performItemClick(null, 0, 0);
        CollageKit.settle(activity);
        assertEquals(1, ((List) field(field(view, "stickerManager"), "overlays")).size());

        // Two back presses step out of the sticker screens, so the next index is read from the
        // main menu again.
        activity.onBackPressed();
        activity.onBackPressed();
        CollageKit.settle(activity);
        // Background: frame, colour, pattern.
        menu(activity, 0);
        menu(activity, 2);
        ((GridView) activity.findViewById(R.id.ops_gv)).performItemClick(null, 4, 4);
        menu(activity, 0);
        ((GridView) activity.findViewById(R.id.ops_gv)).performItemClick(null, 5, 5);
        CollageKit.frame(activity);
        // Pattern item 4 fills the background, and frame item 5 becomes the first operation of the
        // view's fboToScreenOverlay.
        assertPattern(activity, 4);
        List bgFrames = field(field(activity.helper, "partFBorderHelper"), "frames");
        IOperation[] screen = field(field(view, "fboToScreenOverlay"), "operations");
        assertSame(bgFrames.get(5), screen[0]);
    }
}
