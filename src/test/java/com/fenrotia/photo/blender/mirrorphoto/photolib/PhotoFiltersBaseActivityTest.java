package com.fenrotia.photo.blender.mirrorphoto.photolib;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.CollageKit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {CollageKit.Gles.class, CollageKit.FdClose.class})
public class PhotoFiltersBaseActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A capture saves once: frames drawn after it must not write the file or report again. */
    @Test
    public void savesOnceAndOpensThisPackagesGallery() throws Exception {
        File out = new File(tmp.getRoot(), "out.jpg");
        PhotoFiltersBaseActivity activity = CollageKit.open(PhotoFiltersBaseActivity.class,
                new File[]{CollageKit.photo(tmp.getRoot(), "a", 0xff0088ff)}, out);
        assertFalse(out.exists());

        CollageKit.save(activity);
        assertTrue(out.length() > 0);
        assertEquals(GalleryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertTrue(out.delete());
        CollageKit.frame(activity);
        CollageKit.frame(activity);
        assertFalse(out.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
