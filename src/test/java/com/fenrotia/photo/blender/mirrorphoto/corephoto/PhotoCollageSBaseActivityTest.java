/*
 * Drives the curve collage screen through its menus, taps on its surface and its save. Each test
 * opens the screen on a set of photo files using the inherited collage helpers, then acts on it.
 * It then reads private fields of the activity's helper and of the collage surface by reflection.
 * From those it checks the chosen layout, the part count, the border width, the background pattern
 * index and the count of live textures. tapCell finds where to tap by scanning the mask the
 * surface draws, so every tap lands well inside the wanted part.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.widget.GridView;
import android.widget.SeekBar;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.TemplateGenerator;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CollageEditorSGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.RecordingGLES20;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.UniformGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import static com.fenrotia.photo.blender.mirrorphoto.corephoto.ScreenKit.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The curve collage tells its parts apart by a drawn mask, so these run with real graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {UniformGLES20.class, CollageKit.FdClose.class})
public class PhotoCollageSBaseActivityTest extends CollageKit {

    // Takes the activity's GL surface through EditorKit and casts it to the collage surface, so a
    // different surface type fails here with a ClassCastException.
    private static CollageEditorSGLSV view(PhotoCollageSBaseActivity activity) {
        return (CollageEditorSGLSV) EditorKit.surface(activity);
    }

    /** Taps a pixel well inside part `cell` of the mask the surface hit-tests with. */
    private static void tapCell(PhotoCollageSBaseActivity activity, int cell) {
        // The mask holds one byte per pixel in rows SIZE wide, so pixel (x, y) sits at index x + y
        // * SIZE. The code takes part n to carry the label n + 1.
        ByteBuffer mask = field(view(activity), "bitmapBuffer");
        // Starting 3 in from each edge keeps every offset d from -3 to 3 inside the mask.
        for (int y = 3; y < SIZE - 3; y++) {
            for (int x = 3; x < SIZE - 3; x++) {
                boolean inside = true;
                // A pixel qualifies only when the 7-pixel horizontal run from x-3 to x+3 and the
                // vertical run from y-3 to y+3 all hold the label. The loop stops at the first
                // mismatch. For example, for cell 1 every byte checked must read 2.
                for (int d = -3; d <= 3 && inside; d++) {
                    // Masking with 0xff reads each byte as unsigned, so labels above 127 still
                    // compare correctly.
                    inside = (mask.get(x + d + y * SIZE) & 0xff) == cell + 1 && (mask.get(x + (y + d) * SIZE) & 0xff) == cell + 1;
                }
                if (inside) {
                    // The first qualifying pixel in row-major order is tapped, so the same mask
                    // always gives the same tap point.
                    CollageKit.tap(activity, x, y);
                    return;
                }
            }
        }
        // If no pixel has that margin, the part is absent or too thin to hit safely, and the test
        // fails.
        throw new AssertionError("no part " + cell);
    }

    @Test
    public void layoutAndBorderChangeAndSavingWritesTheOutput() {
        // Three photos give a three-part collage, and out is the file the save must fill.
        PhotoCollageSBaseActivity activity = CollageKit.open(PhotoCollageSBaseActivity.class, new File[]{a, b, c}, out);
        CollageEditorSGLSV view = view(activity);

        // Menu 0 opens the layout grid, which must list one entry per three-part curve that
        // TemplateGenerator loads.
        menu(activity, 0);
        GridView layouts = (GridView) activity.findViewById(R.id.ops_gv);
        assertEquals(TemplateGenerator.loadCurves(3).size(), layouts.getAdapter().getCount());
        // Picking entry 5 must make the sixth curve in the helper's list the surface's current
        // curve, still with three parts.
        layouts.performItemClick(null, 5, 5);
        // The surface fields are read only after a frame has run, so the new layout has been
        // applied by then.
        CollageKit.frame(activity);
        List curves = field(activity.helper, "curves");
        assertSame(curves.get(5), field(view, "curCurve"));
        assertEquals(3, (int) (Integer) field(view, "partCount"));

        // Going to menu 1 and back to menu 0 brings up the operation slider that the border width
        // is read through.
        menu(activity, 1);
        menu(activity, 0);
        ((SeekBar) activity.findViewById(R.id.operation_sb)).setProgress(50);
        // Progress 50 giving 0.05 means the slider value is scaled by 1/1000.
        assertEquals(0.05f, view.getBorderWidth(), 1e-6);

        // Saving must write a non-empty output and finish the screen.
        CollageKit.save(activity);
        assertTrue(out.length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cellMenusOpenTheirScreensAndTakeTheirResultsBack() throws Exception {
        // The null middle entry leaves part 1 without a photo. The shared cameraEditAndSwap check
        // receives tapCell as its way to select a part.
        PhotoCollageSBaseActivity activity = CollageKit.open(PhotoCollageSBaseActivity.class, new File[]{a, null, c}, out);

        tapCell(activity, 1);
        cameraEditAndSwap(activity, cell -> tapCell(activity, cell));
    }

    @Test
    public void selectingPartsInTurnKeepsOneStencilMask() {
        // With two parts, the live texture count after the first selection is the baseline.
        // Selecting the other part and then the first again must not change it, so a mask texture
        // left behind on each selection would show up here.
        PhotoCollageSBaseActivity activity = CollageKit.open(PhotoCollageSBaseActivity.class, new File[]{a, b}, out);
        tapCell(activity, 0);
        int live = RecordingGLES20.liveTextures();
        tapCell(activity, 1);
        tapCell(activity, 0);
        assertEquals(live, RecordingGLES20.liveTextures());
    }

    /** Background values carry a pattern flag in the top byte; the pattern list is indexed without it. */
    @Test
    public void backgroundPatternsAreIndexedWithoutTheirFlag() {
        // Before any background choice, the test expects pattern index 16.
        PhotoCollageSBaseActivity activity = CollageKit.open(PhotoCollageSBaseActivity.class, new File[]{a, b}, out);
        assertPattern(activity, 16);

        // Leaving menu 1 for menu 2 reaches the background grid, and picking its entry 3 must read
        // back as pattern 3.
        menu(activity, 1);
        menu(activity, 2);
        ((GridView) activity.findViewById(R.id.ops_gv)).performItemClick(null, 3, 3);
        CollageKit.frame(activity);
        assertPattern(activity, 3);
    }
}
