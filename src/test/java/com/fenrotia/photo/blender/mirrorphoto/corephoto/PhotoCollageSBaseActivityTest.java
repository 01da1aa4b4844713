package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.content.Intent;
import android.widget.GridView;
import android.widget.SeekBar;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.TemplateGenerator;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CollageEditorSGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.List;

import static com.fenrotia.photo.blender.mirrorphoto.corephoto.CollageKit.SIZE;
import static com.fenrotia.photo.blender.mirrorphoto.corephoto.CollageKit.field;
import static com.fenrotia.photo.blender.mirrorphoto.corephoto.CollageKit.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The curve collage tells its parts apart by a drawn mask, so these run with real graphics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CollageKit.Gles.class, CollageKit.FdClose.class})
public class PhotoCollageSBaseActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File a, b, c, out;

    @Before
    public void photos() throws Exception {
        a = CollageKit.photo(tmp.getRoot(), "a", 0xffff0000);
        b = CollageKit.photo(tmp.getRoot(), "b", 0xff00ff00);
        c = CollageKit.photo(tmp.getRoot(), "c", 0xff0000ff);
        out = new File(tmp.getRoot(), "out.jpg");
    }

    private static CollageEditorSGLSV view(PhotoCollageSBaseActivity activity) {
        return (CollageEditorSGLSV) CollageKit.surface(activity);
    }

    private static String path(PhotoCollageSBaseActivity activity, int cell) {
        List<Overlay> overlays = field(view(activity), "overlays");
        return overlays.get(cell).getImagePath();
    }

    /** Taps a pixel well inside part `cell` of the mask the surface hit-tests with. */
    private static void tapCell(PhotoCollageSBaseActivity activity, int cell) {
        ByteBuffer mask = field(view(activity), "bitmapBuffer");
        for (int y = 3; y < SIZE - 3; y++) {
            for (int x = 3; x < SIZE - 3; x++) {
                boolean inside = true;
                for (int d = -3; d <= 3 && inside; d++) {
                    inside = (mask.get(x + d + y * SIZE) & 0xff) == cell + 1 && (mask.get(x + (y + d) * SIZE) & 0xff) == cell + 1;
                }
                if (inside) {
                    CollageKit.tap(activity, x, y);
                    return;
                }
            }
        }
        throw new AssertionError("no part " + cell);
    }

    @Test
    public void layoutAndBorderChangeAndSavingWritesTheOutput() {
        PhotoCollageSBaseActivity activity = CollageKit.open(PhotoCollageSBaseActivity.class, new File[]{a, b, c}, out);
        CollageEditorSGLSV view = view(activity);

        menu(activity, 0);
        GridView layouts = (GridView) activity.findViewById(R.id.ops_gv);
        assertEquals(TemplateGenerator.loadCurves(3).size(), layouts.getAdapter().getCount());
        layouts.performItemClick(null, 5, 5);
        CollageKit.frame(activity);
        List curves = field(activity.helper, "curves");
        assertSame(curves.get(5), field(view, "curCurve"));
        assertEquals(3, (int) (Integer) field(view, "partCount"));

        menu(activity, 1);
        menu(activity, 0);
        ((SeekBar) activity.findViewById(R.id.operation_sb)).setProgress(50);
        assertEquals(0.05f, view.getBorderWidth(), 1e-6);

        CollageKit.save(activity);
        assertTrue(out.length() > 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cellMenusOpenTheirScreensAndTakeTheirResultsBack() throws Exception {
        PhotoCollageSBaseActivity activity = CollageKit.open(PhotoCollageSBaseActivity.class, new File[]{a, null, c}, out);

        tapCell(activity, 1);
        menu(activity, 2);
        Intent camera = CollageKit.answer(activity, CollageKit.fileResult(b));
        assertEquals(CameraBaseActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), path(activity, 1));

        File edited = CollageKit.photo(tmp.getRoot(), "edited", 0xffffff00);
        tapCell(activity, 0);
        menu(activity, 3);
        Intent editor = CollageKit.answer(activity, CollageKit.fileResult(edited));
        assertEquals(PhotoEditorBaseActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(edited.getAbsolutePath(), path(activity, 0));

        menu(activity, 2);
        tapCell(activity, 2);
        assertEquals(c.getAbsolutePath(), path(activity, 0));
        assertEquals(edited.getAbsolutePath(), path(activity, 2));
    }

    /** Background values carry a pattern flag in the top byte; the pattern list is indexed without it. */
    @Test
    public void backgroundPatternsAreIndexedWithoutTheirFlag() {
        PhotoCollageSBaseActivity activity = CollageKit.open(PhotoCollageSBaseActivity.class, new File[]{a, b}, out);
        CollageEditorSGLSV view = view(activity);
        List patterns = field(view, "patterns");
        IOperation[] bg = field(field(view, "surfaceBgOverlay"), "operations");
        assertSame(patterns.get(16), bg[0]);

        menu(activity, 1);
        menu(activity, 2);
        ((GridView) activity.findViewById(R.id.ops_gv)).performItemClick(null, 3, 3);
        CollageKit.frame(activity);
        bg = field(field(view, "surfaceBgOverlay"), "operations");
        assertSame(patterns.get(3), bg[0]);
    }
}
