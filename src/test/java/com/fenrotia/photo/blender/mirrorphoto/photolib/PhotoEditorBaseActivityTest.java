/*
 * Runs the single-photo editor on a red 64 by 64 input and applies an effect from the common
 * effect menu. It then presses done and expects a non-empty output file that opens in this
 * package's GalleryActivity.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib;

import android.graphics.Color;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.EditorKit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorBaseActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savesAndOpensThisPackagesGallery() throws Exception {
        File out = new File(tmp.getRoot(), "out.jpg");
        EditorKit kit = EditorKit.start(EditorKit.intent(PhotoEditorBaseActivity.class, out, false,
                EditorKit.photo(tmp.getRoot(), "in.jpg", Color.RED)), 64, 64);
        kit.menu(R.string.editor_common_effect);
        kit.op(3);

        kit.click(R.id.action_done);

        // The output does not exist before done, so only a real write passes this check.
        assertTrue(out.length() > 0);
        assertEquals(out, kit.shown(GalleryActivity.class));
    }
}
