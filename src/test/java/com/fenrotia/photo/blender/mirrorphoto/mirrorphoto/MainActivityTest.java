/*
 * Launches the home activity the way the launcher does. It clicks the camera or gallery button and
 * checks the intent that is started. It then feeds a result back for that intent. Both paths must
 * end with the mirror editor started on exactly the returned photo file.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenrotia.photo.blender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Gives each test fresh files that are removed afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static MainActivity launch() {
        // setup() runs the activity through create, start and resume before the buttons are
        // clicked.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    private static void assertMirrorEditorOn(Activity home, File photo) {
        // Takes the next queued start intent, so it must be read after the result has been
        // delivered.
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(MirrorEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The extra is compared element by element with a one-element array, so the editor must
        // receive exactly this one file.
        assertArrayEquals(new File[]{photo}, (Object[]) editor.getSerializableExtra("INTENT_FILES"));
    }

    @Test
    public void cameraPhotoOpensInMirrorEditor() throws Exception {
        MainActivity home = launch();
        home.findViewById(R.id.home_camera_btn).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(MirrorCameraActivity.class.getName(), camera.getComponent().getClassName());
        // Without this the camera opens the gallery itself and never returns the photo.
        assertTrue(camera.getBooleanExtra("INTENT_DONE_TO_FINISH", false));

        File photo = tmp.newFile("captured.jpg");
        // The camera's result carries the photo as a File under "INTENT_FILE".
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("INTENT_FILE", photo));
        assertMirrorEditorOn(home, photo);
    }

    @Test
    public void galleryPhotoOpensInMirrorEditor() throws Exception {
        MainActivity home = launch();
        home.findViewById(R.id.home_gallery_btn).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The gallery button starts a chooser; the actual pick request is wrapped inside it as
        // EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        File photo = tmp.newFile("picked.jpg");
        // The result goes to the chooser intent with a file Uri as data; the editor must receive
        // the same File.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertMirrorEditorOn(home, photo);
    }
}
