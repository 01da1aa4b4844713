/*
 * Drives the photo alignment screen through EditorKit, starting PhotoAlignmentBaseActivity with
 * one red input photo and an output file. The first test drags the photo and presses done. It
 * checks that the first overlay moves by the touch delta, that the output is written, and that the
 * destination activity is started with that file. The second test saves into a folder that does
 * not exist and checks that the screen stays open, with the progress view hidden and a failure
 * toast shown. TemporaryFolder gives each test its own files.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.EditorKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoAlignmentBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoEditorBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlignmentBaseGLSVTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void photoCanBeDraggedThenSaved() throws Exception {
        File out = new File(tmp.getRoot(), "out.jpg");
        // INTENT_DEST_ACTIVITY names the activity the test expects to be started after a
        // successful save.
        Intent intent = EditorKit.intent(PhotoAlignmentBaseActivity.class, out, false,
                EditorKit.photo(tmp.getRoot(), "in.jpg", Color.RED))
                .putExtra("INTENT_DEST_ACTIVITY", PhotoEditorBaseActivity.class);
        // The surface is 320x320, so (160, 160) is its centre.
        EditorKit kit = EditorKit.start(intent, 320, 320);
        assertTrue(kit.surface instanceof AlignmentBaseGLSV);
        // Overlay 0 is the input photo; its centre is recorded before the drag.
        Overlay photo = kit.surface.overlays.get(0);
        float x = photo.getCenterX(), y = photo.getCenterY();

        // Down at (160, 160), then move and up at (170, 165): a delta of (+10, +5) surface pixels,
        // which the centre is expected to follow one to one.
        EditorKit.touch(kit.surface, MotionEvent.ACTION_DOWN, 160, 160);
        EditorKit.touch(kit.surface, MotionEvent.ACTION_MOVE, 170, 165);
        EditorKit.touch(kit.surface, MotionEvent.ACTION_UP, 170, 165);
        kit.idle();
        assertEquals(x + 10, photo.getCenterX(), 1e-3f);
        assertEquals(y + 5, photo.getCenterY(), 1e-3f);

        kit.click(R.id.action_done);

        assertTrue(out.length() > 0);
        Intent next = shadowOf(kit.activity).getNextStartedActivity();
        assertEquals(PhotoEditorBaseActivity.class.getName(), next.getComponent().getClassName());
        // INTENT_FILES holds a File array, and its first entry must be the output file just
        // written.
        assertEquals(out, ((File[]) next.getSerializableExtra("INTENT_FILES"))[0]);
    }

    /** A save that cannot be written (output in a missing folder) frees the screen, leaves it open and says so. */
    @Test
    public void aSaveThatCannotBeWrittenFreesTheScreen() throws Exception {
        // The missing folder is never created, so out.jpg cannot be written inside it.
        Intent intent = EditorKit.intent(PhotoAlignmentBaseActivity.class, new File(tmp.getRoot(), "missing/out.jpg"), false,
                EditorKit.photo(tmp.getRoot(), "in.jpg", Color.RED))
                .putExtra("INTENT_DEST_ACTIVITY", PhotoEditorBaseActivity.class);
        EditorKit kit = EditorKit.start(intent, 320, 320);
        kit.click(R.id.action_done);
        assertEquals(View.GONE, kit.activity.findViewById(R.id.process_tv).getVisibility());
        assertFalse(kit.activity.isFinishing());
        assertEquals("Image is not saved", ShadowToast.getTextOfLatestToast());
    }
}
