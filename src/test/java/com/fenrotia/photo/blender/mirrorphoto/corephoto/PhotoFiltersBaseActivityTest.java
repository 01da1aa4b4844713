/*
 * Exercises the filter collage, in which one photo fills every part of a curve layout and each
 * part gets its own filter. It runs with native graphics and the inherited collage helpers. It
 * reads the helper's layout and effect lists and the surface's fields by reflection. The checks
 * cover the border slider, picking a layout, the per-part filters, saving to the gallery, and
 * freeing textures when the photo can no longer be read.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.widget.SeekBar;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.FiltersEditorGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.effect.NoEffect;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.RecordingGLES20;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.UniformGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import static com.fenrotia.photo.blender.mirrorphoto.corephoto.ScreenKit.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {UniformGLES20.class, CollageKit.FdClose.class})
public class PhotoFiltersBaseActivityTest extends CollageKit {

    @Test
    public void layoutBorderAndPartEffectsChangeAndSavingWritesTheOutput() throws Exception {
        // A single photo is opened, and it is used for every part.
        PhotoFiltersBaseActivity activity = CollageKit.open(PhotoFiltersBaseActivity.class, new File[]{a}, out);
        FiltersEditorGLSV view = (FiltersEditorGLSV) EditorKit.surface(activity);
        List layouts = field(activity.helper, "layouts");
        List effects = field(activity.helper, "effects");

        // Menu 1 and then menu 0 reach the border slider. Progress 40 must give 0.04, the same
        // 1/1000 scale the curve collage uses.
        menu(activity, 1);
        menu(activity, 0);
        ((SeekBar) activity.findViewById(R.id.operation_sb)).setProgress(40);
        assertEquals(0.04f, view.getBorderWidth(), 1e-6);
        // Back closes the slider, then leaves the border menu.
        activity.onBackPressed();
        // Settling after each back press lets that press finish before the next one is made.
        CollageKit.settle(activity);
        activity.onBackPressed();
        CollageKit.settle(activity);

        // Menu: shuffle effects, border, sticker, text, layout.
        menu(activity, 4);
        // Layout 10 of the helper's list must become the surface's curve once a frame has run.
        CollageKit.operation(activity, 10);
        CollageKit.frame(activity);
        ICurve layout = (ICurve) layouts.get(10);
        assertSame(layout, field(view, "curCurve"));
        List filters = field(view, "filters");
        // There must be one filter per part, and each must come from the first 17 entries of the
        // helper's effect list.
        assertEquals(layout.getPartCount(), filters.size());
        for (Object filter : filters) assertTrue(effects.subList(0, 17).contains(filter));
        // The filtered photo is baked in, so the overlay itself then draws plain.
        IOperation[] ops = field(field(view, "curOverlay"), "operations");
        assertTrue(ops[0] instanceof NoEffect);

        // Saving must write the output and then show the gallery screen.
        CollageKit.save(activity);
        assertTrue(out.length() > 0);
        ScreenKit.shown(activity, GalleryActivity.class);
    }

    @Test
    public void aPhotoGoneUnreadableFreesEachTextureOnce() {
        PhotoFiltersBaseActivity activity = CollageKit.open(PhotoFiltersBaseActivity.class, new File[]{a}, out);
        // Deleting the photo after the screen has opened makes the reload triggered by the shuffle
        // fail.
        assertTrue(a.delete());
        // Shuffling the effects reloads the photo, now unreadable, then takes the filtered result back.
        menu(activity, 0);
        CollageKit.frame(activity);
        // A texture freed twice would appear twice in the list, so the set would be smaller than
        // the list. The list itself is the failure message, so any repeats are shown.
        List<Integer> deleted = RecordingGLES20.deletedTextures();
        assertEquals(deleted.toString(), new HashSet<>(deleted).size(), deleted.size());
    }
}
