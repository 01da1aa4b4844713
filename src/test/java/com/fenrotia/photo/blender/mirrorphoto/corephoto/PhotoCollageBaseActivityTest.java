/*
 * Checks the grid collage editor through CollageKit helpers and the UniformGLES20 shadow. It
 * covers choosing a layout, a border width and a background pattern, the per-cell menus, placing
 * camera and picker results in the right cells, and saving. Private state of the GL view and the
 * helper, such as curLayout, splits and overlays, is read by reflection with field() to see what
 * each action changed. Cells are addressed by index into the current layout, and tapCell turns a
 * cell's viewport into a screen tap.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CollageEditorGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.ILayout;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.PartOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.UniformGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.fenrotia.photo.blender.mirrorphoto.corephoto.ScreenKit.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UniformGLES20.class)
public class PhotoCollageBaseActivityTest extends CollageKit {

    /**
     * The editor's surface is a CollageEditorGLSV here, so the cast gives access to the collage
     * getters.
     */
    private static CollageEditorGLSV view(PhotoCollageBaseActivity activity) {
        return (CollageEditorGLSV) EditorKit.surface(activity);
    }

    /** Taps the centre of a cell of the current layout (layout y runs up, the screen's down). */
    private static void tapCell(PhotoCollageBaseActivity activity, int cell) {
        ILayout layout = field(view(activity), "curLayout");
        RectF r = layout.getViewPort(cell);
        // Viewport values are fractions of the view, so they are scaled by CollageKit.SIZE to get
        // pixels.
        CollageKit.tap(activity, (r.left + r.right / 2) * CollageKit.SIZE, (1 - r.top - r.bottom / 2) * CollageKit.SIZE);
    }

    @Test
    public void layoutBorderAndBackgroundChangeAndSavingWritesTheOutput() {
        PhotoCollageBaseActivity activity = CollageKit.open(PhotoCollageBaseActivity.class, new File[]{a, b, c}, out);
        CollageEditorGLSV view = view(activity);
        List splits = field(activity.helper, "splits");

        menu(activity, 0);
        GridView layouts = (GridView) activity.findViewById(R.id.ops_gv);
        // The layout grid lists exactly the helper's splits, one cell per layout.
        assertEquals(splits.size(), layouts.getAdapter().getCount());
        layouts.performItemClick(null, 4, 4);
        // Picking item 4 installs that very split object as the view's layout.
        assertSame(splits.get(4), field(view, "curLayout"));
        assertEquals(3, ((ILayout) splits.get(4)).getPartCount());

        // The viewport is copied first, so the later comparison sees the old values even if
        // getViewPort returns a live rectangle.
        RectF before = new RectF(((ILayout) splits.get(4)).getViewPort(0));
        menu(activity, 1);
        menu(activity, 0);
        ((SeekBar) activity.findViewById(R.id.operation_sb)).setProgress(50);
        // Progress 50 gives a border width of 0.05, and the wider border moves the cells'
        // viewports.
        assertEquals(0.05f, view.getBorderWidth(), 1e-6);
        assertNotEquals(before, ((ILayout) splits.get(4)).getViewPort(0));

        menu(activity, 3);
        ((GridView) activity.findViewById(R.id.ops_gv)).performItemClick(null, 5, 5);
        CollageKit.frame(activity);
        assertPattern(activity, 5);

        CollageKit.save(activity);
        assertTrue(out.length() > 0);
        // Saving writes the output file and opens the gallery.
        ScreenKit.shown(activity, GalleryActivity.class);
    }

    @Test
    public void cellMenusOpenTheirScreensAndTakeTheirResultsBack() throws Exception {
        PhotoCollageBaseActivity activity = CollageKit.open(PhotoCollageBaseActivity.class, new File[]{a, null, c}, out);

        // An empty cell offers background colour, gallery and camera.
        tapCell(activity, 1);
        menu(activity, 0);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) ((ViewGroup) shadowOf(picker).getView()).getChildAt(2)).setProgress(100);
        // The third child of the colour dialog's view is the seek bar, set to 100; the expected
        // colour is hue 0, full saturation and value 0x88/255.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CollageKit.settle(activity);
        List<Overlay> cells = field(view(activity), "overlays");
        // The colour lands on the empty cell's own overlay, index 1.
        assertEquals(Color.HSVToColor(new float[]{0, 1, 0x88 / 255f}), ((PartOverlay) cells.get(1)).getBgColor());

        // Then the camera of the empty cell, the editor and the swap of a full cell.
        Intent[] started = cameraEditAndSwap(activity, cell -> tapCell(activity, cell));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started[0].getAction());
        // The editor works on the full cell's own file a and finishes on done.
        assertEquals(a, ((Object[]) started[1].getSerializableExtra("INTENT_FILES"))[0]);
        assertTrue(started[1].getBooleanExtra("INTENT_DONE_TO_FINISH", false));
    }

    @Test
    public void aPhotoTakenForACellGoesThereEvenIfATouchClearsTheSelectionFirst() {
        PhotoCollageBaseActivity activity = CollageKit.open(PhotoCollageBaseActivity.class, new File[]{a, null, c}, out);
        tapCell(activity, 1);
        menu(activity, 2);
        // Menu item 2 of the empty cell starts the camera for a result.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, fileResult(b));
        // A touch on the outer border, before the GL thread loads the photo, selects no cell.
        ScreenKit.tap(view(activity), 0, 0);
        CollageKit.frame(activity);
        // The photo still lands in cell 1, so the target cell is kept from when the camera was
        // started, not read from the selection when the photo arrives.
        assertEquals(b.getAbsolutePath(), path(activity, 1));
    }

    @Test
    public void addPicksPhotosForTheEmptyCells() {
        PhotoCollageBaseActivity activity = CollageKit.open(PhotoCollageBaseActivity.class, new File[]{a, null, null}, out);
        activity.findViewById(R.id.action_add).performClick();
        Intent picker = CollageKit.answer(activity,
                new Intent().putExtra("INTENT_PATHS", new String[]{b.getAbsolutePath(), c.getAbsolutePath()}));
        assertEquals(MultiPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("ACTION_MULTIPLE_PICK_WITH_OK_BTN", picker.getAction());
        // Two of the three cells are empty, so the picker may return up to 2 photos.
        assertEquals(2, picker.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));
        assertEquals(b.getAbsolutePath(), path(activity, 1));
        // Returned paths fill the empty cells in order.
        assertEquals(c.getAbsolutePath(), path(activity, 2));

        activity.findViewById(R.id.action_add).performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // With every cell full, Add starts nothing and shows a toast.
        assertEquals(activity.getString(R.string.str_all_grids_filled), ShadowToast.getTextOfLatestToast());
    }
}
