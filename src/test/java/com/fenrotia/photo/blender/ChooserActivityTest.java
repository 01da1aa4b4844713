/*
 * Drives ChooserActivity under Robolectric. The launcher path reveals the camera and gallery
 * buttons and checks which screen each starts, while a MIRROR path extra and a shared content URI
 * must both forward to MirrorEditorActivity. Started activities are only recorded by the shadow
 * and read back in order with getNextStartedActivity.
 */
package com.fenrotia.photo.blender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.Photo2ContainerActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.MirrorEditorActivity;
import com.fenrotia.photo.blender.mirrorphoto.photolib.CameraBlenderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChooserActivityTest {
    /**
     * A fresh folder for each test, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * setup() runs the lifecycle through resume, so whatever the activity starts from its intent
     * is already recorded on return.
     */
    static ChooserActivity launch(Intent intent) {
        return Robolectric.buildActivity(ChooserActivity.class, intent).setup().get();
    }

    /** Taps "Mirror" and waits until both buttons have puffed in. */
    static void reveal(ChooserActivity chooser) {
        chooser.findViewById(R.id.tvShape).performClick();
        View camera = chooser.findViewById(R.id.cameraCDButton);
        View gallery = chooser.findViewById(R.id.galleryCDButton);
        // At most 100 passes, each sleeping 20 ms and advancing the main looper 100 ms; the scaleX
        // check waits for the puff animation to finish, not just to start.
        for (int i = 0; i < 100; i++) {
            if (camera.isShown() && camera.getAlpha() == 1f && camera.getScaleX() == 1f
                    && gallery.isShown() && gallery.getAlpha() == 1f) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep fails the test through the unchecked exception.
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        fail("camera and gallery buttons did not puff in");
    }

    @Test
    public void launcherRevealsButtonsThatOpenBlenderCameraAndTwoPhotoScreen() {
        ChooserActivity chooser = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(chooser.findViewById(R.id.tvShape).isShown());
        // Before the tap only Mirror is visible.
        assertFalse(chooser.findViewById(R.id.cameraCDButton).isShown());

        reveal(chooser);
        assertFalse(chooser.findViewById(R.id.tvShape).isShown());
        chooser.findViewById(R.id.cameraCDButton).performClick();
        // getNextStartedActivity removes the oldest recorded start, so the later gallery check
        // sees only its own.
        assertEquals(CameraBlenderActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());

        // The camera tap turned the layout back to "Mirror"; a second reveal leads to the gallery.
        reveal(chooser);
        chooser.findViewById(R.id.galleryCDButton).performClick();
        assertEquals(Photo2ContainerActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mirrorExtraOpensMirrorEditorOnThatPhoto() throws Exception {
        File photo = tmp.newFile("shared.jpg");
        // The file exists but is empty, so only the routing is checked, not the photo's content.
        ChooserActivity chooser = launch(new Intent(Intent.ACTION_MAIN).putExtra("MIRROR", photo.getAbsolutePath()));

        Intent editor = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MirrorEditorActivity.class.getName(), editor.getComponent().getClassName());
        // Exactly that one file must be passed; the cast is needed as getSerializableExtra returns
        // a Serializable.
        assertArrayEquals(new File[]{photo}, (Object[]) editor.getSerializableExtra("INTENT_FILES"));
        File out = (File) editor.getSerializableExtra("INTENT_FILE");
        // The output is a new .jpg file directly in the app's root folder.
        assertEquals(AppUtils.getInstance().getRootFolder(), out.getParentFile());
        assertTrue(out.getName().endsWith(".jpg"));
    }

    @Test
    public void imageSharedFromPhotosProviderOpensMirrorEditorOnItsCopy() throws Exception {
        Uri shared = Uri.parse("content://com.google.android.apps.photos.content/1/p.jpg");
        byte[] bytes = {1, 2, 3, 4};
        // The shadow resolver serves these four bytes for the URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(bytes));
        ChooserActivity chooser = launch(new Intent(Intent.ACTION_VIEW, shared));

        Intent editor = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MirrorEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets a file, not the URI; equal bytes show the content was copied unchanged.
        File copy = (File) ((Object[]) editor.getSerializableExtra("INTENT_FILES"))[0];
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
    }
}
