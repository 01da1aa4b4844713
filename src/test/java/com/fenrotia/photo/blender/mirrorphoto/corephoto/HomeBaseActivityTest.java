/*
 * Checks how the home screens turn a returned camera or gallery result into an editor launch,
 * using Robolectric to deliver activity results and read back the started intent. Each case goes
 * through result(), which delivers the result and takes the next started activity. It then goes
 * through assertEditor(), which checks the editor class, the one-element input file list and a
 * separate output file. ChooserActivity and MainActivity are both driven as HomeBaseActivity, so
 * the same request codes are checked against both screens.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenrotia.photo.blender.ChooserActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.MainActivity;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.MirrorEditorActivity;
import com.fenrotia.photo.blender.mirrorphoto.photolib.PhotoEditorBaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeBaseActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Delivers a result to the home screen and returns what it started (null if nothing). */
    private static Intent result(HomeBaseActivity home, int requestCode, int resultCode, Intent data) {
        shadowOf(home).callOnActivityResult(requestCode, resultCode, data);
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // one result started.
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertEditor(Class<?> editorClass, File photo, Intent editor) {
        assertEquals(editorClass.getName(), editor.getComponent().getClassName());
        assertArrayEquals(new File[]{photo}, (Object[]) editor.getSerializableExtra("INTENT_FILES"));
        File out = (File) editor.getSerializableExtra("INTENT_FILE");
        // The output must be a separate file directly under the root folder, not the input photo
        // itself.
        assertEquals(AppUtils.getInstance().getRootFolder(), out.getParentFile());
        assertNotEquals(photo, out);
    }

    @Test
    public void photoOpensInTheEditorOfTheTypeItWasRequestedFor() throws Exception {
        File photo = tmp.newFile("photo.jpg");
        // The camera hands the file back as an extra and the gallery as a file Uri; both must
        // resolve to the same File.
        Intent camera = new Intent().putExtra("INTENT_FILE", photo);
        Intent gallery = new Intent().setData(Uri.fromFile(photo));

        HomeBaseActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        assertEditor(MirrorEditorActivity.class, photo, result(chooser, 101, Activity.RESULT_OK, camera));
        assertEditor(PhotoEditorBaseActivity.class, photo, result(chooser, 102, Activity.RESULT_OK, gallery));

        // MainActivity handles the mirror type itself and leaves every other type to the base.
        HomeBaseActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The photo's source is swapped against the request code here: 102 still opens
        // PhotoEditorBaseActivity from a camera extra, and 101 the mirror editor from a gallery
        // Uri, so the editor follows the request code alone.
        assertEditor(PhotoEditorBaseActivity.class, photo, result(main, 102, Activity.RESULT_OK, camera));
        assertEditor(MirrorEditorActivity.class, photo, result(main, 101, Activity.RESULT_OK, gallery));
    }

    @Test
    public void cancelledOrEmptyResultsOpenNothing() throws Exception {
        File photo = tmp.newFile("photo.jpg");
        HomeBaseActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A cancelled result, a null intent and an intent with neither extra nor data must all
        // start nothing.
        assertNull(result(home, 101, Activity.RESULT_CANCELED, new Intent().putExtra("INTENT_FILE", photo)));
        assertNull(result(home, 101, Activity.RESULT_OK, null));
        assertNull(result(home, 101, Activity.RESULT_OK, new Intent()));
    }
}
