/*
 * Opens the filters activity through CollageKit with one input photo and saves it, checking that
 * the output is written and the gallery is opened. After the file is deleted, two more frames must
 * neither recreate it nor start another activity.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.CollageKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.ScreenKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.UniformGLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {UniformGLES20.class, CollageKit.FdClose.class})
public class PhotoFiltersBaseActivityTest extends CollageKit {

    /** A capture saves once: frames drawn after it must not write the file or report again. */
    @Test
    public void savesOnceAndOpensThisPackagesGallery() throws Exception {
        PhotoFiltersBaseActivity activity = CollageKit.open(PhotoFiltersBaseActivity.class, new File[]{a}, out);
        // Nothing is written before a save is asked for.
        assertFalse(out.exists());

        CollageKit.save(activity);
        assertTrue(out.length() > 0);
        ScreenKit.shown(activity, GalleryActivity.class);

        // Deleting the saved file makes any later write visible as the file reappearing.
        assertTrue(out.delete());
        CollageKit.frame(activity);
        CollageKit.frame(activity);
        assertFalse(out.exists());
        // A further activity start here would mean the capture was reported a second time.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
