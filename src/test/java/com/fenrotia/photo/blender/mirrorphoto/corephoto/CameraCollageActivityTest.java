/*
 * Drives the two collage cameras through CameraKit's fake camera and GL read-back:
 * CameraCollageActivity with grid layouts and CameraCollageSActivity with curve layouts. The tests
 * choose a background and a layout from the popups. They then count frames or shutter presses
 * until the collage is handed to the next screen, and compare that count with the layout's part
 * count. Further checks cover the saved JPEG's size and orientation, a layout switched mid-collage
 * releasing the earlier cell's texture, and a failed save freeing the screen.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.TemplateGenerator;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.ILayout;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.RecordingGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraKit.Pixels.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraCollageActivityTest {

    /** Frames drawn from the shutter press until the camera hands the collage to the gallery: one per cell. */
    private static int shootAllCells(CameraKit kit) {
        // A single press; with PREF_CAPTURE_N at its default of true, the camera then takes every
        // cell by itself, one cell per drawn frame.
        kit.click(R.id.camera_capture_ib);
        int frames = 0;
        // peekNextStartedActivity leaves the intent queued for kit.shown or
        // getNextStartedActivity. The cap of 20 frames stops a screen that never hands on the
        // collage from looping forever.
        while (shadowOf(kit.activity).peekNextStartedActivity() == null && frames < 20) {
            kit.frame();
            frames++;
        }
        return frames;
    }

    @Test
    public void gridCollageShootsEachCellInTurnThenShowsTheCollage() throws Exception {
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraCollageActivity.class), 1);
        CfManager cf = CfManager.getInstance();
        kit.click(R.id.camera_frame_btn);
        // Row 3 of the frame popup, then option 2, must be stored as 0x01000002 in
        // PREF_COLLAGE_CAMERA_BG_COLOR; 0 is only the read fallback.
        kit.config(3);
        kit.op(2);
        assertEquals(0x01000002, cf.getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0));

        // Grids are listed by part count, so the number of one-part grids is the list index of the
        // first two-part grid, the one loaded below.
        int index = TemplateGenerator.loadGrids(1).size();
        ILayout grid = (ILayout) TemplateGenerator.loadGrids(2).get(0);
        kit.click(R.id.camera_r1_btn);
        kit.op(index);
        // 27 is only the fallback, so the check passes only when the chosen index was actually
        // stored.
        assertEquals(index, cf.getPrefValue("PREF_COLLAGE_CAMERA_GRID_ID", 27));

        // For a two-part grid, exactly two frames must pass before the gallery is started.
        assertEquals(grid.getPartCount(), shootAllCells(kit));
        File photo = kit.shown(GalleryActivity.class);
        // The collage is saved at the GL surface's size, W x H here, with the read-back's blue top
        // and red bottom.
        CameraKit.assertPhoto(photo, kit.surface.getWidth(), kit.surface.getHeight());
    }

    @Test
    public void curveCollageShootsEachCellInTurnThenShowsTheSavedCollage() throws Exception {
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraCollageSActivity.class), 1);
        kit.click(R.id.camera_frame_btn);
        ListView menu = (ListView) kit.activity.findViewById(R.id.options_lv);
        // The curve camera's frame popup has three rows, the last one labelled Pattern.
        assertEquals(3, menu.getCount());
        assertEquals("Pattern", menu.getItemAtPosition(2));
        kit.config(2);
        kit.op(1);
        assertEquals(0x01000001, CfManager.getInstance().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0));

        // Curve 0 is the one op(0) selects below; its paths are set up at the preview's 60 x 80
        // before its part count is compared.
        ICurve curve = (ICurve) TemplateGenerator.loadAllCurves(5).get(0);
        curve.initPaths(CameraKit.W, CameraKit.H);
        kit.click(R.id.camera_r1_btn);
        kit.op(0);
        assertEquals(curve.getPartCount(), shootAllCells(kit));
        // The saved collage travels to the started screen as that intent's INTENT_FILE extra.
        File photo = (File) shadowOf(kit.activity).getNextStartedActivity().getSerializableExtra("INTENT_FILE");
        CameraKit.assertPhoto(photo, kit.surface.getWidth(), kit.surface.getHeight());
    }

    @Test
    public void curveChangedAfterOneCellTakesOnePressForEachCellOfTheNewCurve() {
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraCollageSActivity.class), 1);
        // With PREF_CAPTURE_N off, each cell needs its own shutter press instead of one press
        // taking every cell.
        CfManager.getInstance().setPrefValue("PREF_CAPTURE_N", false);
        // The first two-part curves follow the one-part ones.
        int twoParts = TemplateGenerator.loadCurves(1).size();
        kit.click(R.id.camera_r1_btn);
        kit.op(twoParts);
        kit.shoot();
        // One press on a two-part curve starts nothing yet, because a cell is still empty.
        assertNull(shadowOf(kit.activity).peekNextStartedActivity());
        // Keeps the GL texture id of the first captured cell, so its release can be checked after
        // the layout changes.
        int firstCell = ((int[]) ScreenKit.field(kit.surface, "textureIds"))[0];

        ICurve curve = (ICurve) TemplateGenerator.loadAllCurves(5).get(twoParts + 1);
        curve.initPaths(CameraKit.W, CameraKit.H);
        kit.click(R.id.camera_r1_btn);
        // Switching to the next curve after one cell is taken; the loop below counts presses,
        // capped at 20, until the collage is handed on.
        kit.op(twoParts + 1);
        int presses = 0;
        while (shadowOf(kit.activity).peekNextStartedActivity() == null && presses < 20) {
            kit.shoot();
            presses++;
        }
        // The press count equals the new curve's full part count, so the cell taken before the
        // switch does not count toward it.
        assertEquals(curve.getPartCount(), presses);
        // The new curve's first cell reuses the slot, freeing the earlier cell's texture.
        assertTrue(RecordingGLES20.deletedTextures().contains(firstCell));
    }

    @Test
    public void curveCollageThatCannotBeWrittenFreesTheScreen() {
        // An EXTRA_OUTPUT inside a nonexistent folder makes the collage's save fail.
        File missing = new File(AppUtils.init(RuntimeEnvironment.getApplication()).getRootFolder().getParentFile(),
                "missing/out.jpg");
        CameraKit kit = CameraKit.start(CameraKit.intent(CameraCollageSActivity.class)
                .setAction(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(missing)), 1);
        // A one-part curve: one press takes the whole collage.
        kit.click(R.id.camera_r1_btn);
        kit.op(0);
        kit.shoot();
        // As with the single-shot camera, a failed save must hide process_tv, keep the activity
        // open and show the same toast.
        assertFalse(kit.busy());
        assertFalse(kit.activity.isFinishing());
        assertEquals("Image is not saved", ShadowToast.getTextOfLatestToast());
    }
}
