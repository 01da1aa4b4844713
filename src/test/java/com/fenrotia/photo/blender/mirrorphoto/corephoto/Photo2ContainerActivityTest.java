/*
 * Checks the two-photo screen that feeds the blender. It is opened with the intent that
 * ChooserActivity's gallery button starts. Its slots are filled one by one through ACTION_PICK or
 * both at once through the multi-photo picker, and then both files go to PhotoBlenderBaseActivity.
 * Results are delivered with receiveResult on the very intent the screen started, and assertShows
 * polls the main looper until the image loader has put the expected colour into a slot. Editing a
 * slot in the filters editor and deleting a slot are covered too.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.fenrotia.photo.blender.ChooserActivity;
import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.photolib.FiltersEditorBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.photolib.MultiPhotoPickerActivity;
import com.fenrotia.photo.blender.mirrorphoto.photolib.PhotoBlenderBaseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics gives bitmaps real pixels, which assertShows reads to tell the photos apart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Photo2ContainerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Photo2ContainerActivity screen;

    /** Opens the two-photo screen from the launcher's gallery button. */
    private void open() {
        ChooserActivity chooser = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        chooser.findViewById(R.id.galleryCDButton).performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        // Building with the chooser's own intent keeps whatever extras the chooser passes.
        screen = Robolectric.buildActivity(Photo2ContainerActivity.class, intent).setup().get();
    }

    private File photo(String name, int color) throws Exception {
        return ScreenKit.photo(tmp.getRoot(), name, color);
    }

    private Intent started(Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps a slot's add button and returns the photo from the gallery. */
    private void pickFromGallery(int addButton, File photo) {
        screen.findViewById(addButton).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // Each slot's add button must start a gallery ACTION_PICK, whose result carries a file
        // Uri.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private void pickBoth(File a, File b) {
        screen.actionBarView.findViewById(R.id.action_add).performClick();
        Intent picker = started(MultiPhotoPickerActivity.class);
        // With both slots empty the picker is asked for up to 2 photos; deletedSlotIsEmptyAgain
        // shows the count drops to the number of empty slots.
        assertEquals(2, picker.getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("INTENT_PATHS", new String[]{a.getAbsolutePath(), b.getAbsolutePath()}));
    }

    /** Waits for the image loader to show a picture of this colour in the slot. */
    private void assertShows(int slot, int color) throws Exception {
        ImageView iv = (ImageView) screen.findViewById(slot);
        // Loading finishes off the main thread, so each pass idles the main looper and sleeps 20
        // ms; 500 passes allow about 10 seconds before failing.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Drawable d = iv.getDrawable();
            if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null
                    && ((BitmapDrawable) d).getBitmap().getPixel(5, 5) == color) {
                return;
            }
            Thread.sleep(20);
        }
        fail("slot does not show the photo");
    }

    private void assertBlenderGets(Intent blender, File a, File b) {
        Object[] files = (Object[]) blender.getSerializableExtra("INTENT_FILES");
        // Sizes are compared instead of File identity, so this holds whether the screen passes the
        // picked files or other files of the same length, and it also checks slot order: files[0]
        // for a, files[1] for b.
        assertEquals(a.length(), ((File) files[0]).length());
        assertEquals(b.length(), ((File) files[1]).length());
    }

    @Test
    public void photoPickedForEachSlotThenNextOpensBlender() throws Exception {
        open();
        File red = photo("red.png", Color.RED), blue = photo("blue.png", Color.BLUE);
        pickFromGallery(R.id.photo1_add_ib, red);
        pickFromGallery(R.id.photo2_add_ib, blue);
        assertShows(R.id.photo1_iv, Color.RED);
        assertShows(R.id.photo2_iv, Color.BLUE);
        // A filled slot hides its add button.
        assertEquals(View.GONE, screen.findViewById(R.id.photo1_add_ib).getVisibility());

        screen.findViewById(R.id.btn_next).performClick();
        assertBlenderGets(started(PhotoBlenderBaseActivity.class), red, blue);
    }

    @Test
    public void bothPhotosFromMultiPickerShowThenDoneOpensBlender() throws Exception {
        open();
        File red = photo("red.png", Color.RED), blue = photo("blue.png", Color.BLUE);
        pickBoth(red, blue);
        assertShows(R.id.photo1_iv, Color.RED);
        assertShows(R.id.photo2_iv, Color.BLUE);

        // The screen stays open, so the two files handed to the blender are still there.
        screen.actionBarView.findViewById(R.id.action_done).performClick();
        assertFalse(screen.isFinishing());
        assertBlenderGets(started(PhotoBlenderBaseActivity.class), red, blue);
    }

    @Test
    public void slotEditedInFiltersEditorShowsTheEditedPhoto() throws Exception {
        open();
        pickFromGallery(R.id.photo1_add_ib, photo("red.png", Color.RED));
        assertShows(R.id.photo1_iv, Color.RED);

        screen.findViewById(R.id.photo1_iv).performClick();
        // Tapping a filled slot opens a popup menu; its item is passed straight to onMenuItemClick
        // instead of clicking the popup.
        screen.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.btn_edit));
        Intent editor = started(FiltersEditorBaseActivity.class);
        File slot = (File) editor.getSerializableExtra("INTENT_FILE");
        // The editor gets the slot's own file as both input and output, and is told to finish on
        // done.
        assertEquals(slot, ((Object[]) editor.getSerializableExtra("INTENT_FILES"))[0]);
        assertTrue(editor.getBooleanExtra("INTENT_DONE_TO_FINISH", false));

        // The editor overwrites the slot's file and returns it.
        photo("green.png", Color.GREEN).renameTo(slot);
        // renameTo has moved the green photo onto the slot's path, so the returned File is
        // unchanged but its bytes are new and the slot must reload from it.
        shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("INTENT_FILE", slot));
        assertShows(R.id.photo1_iv, Color.GREEN);
    }

    @Test
    public void deletedSlotIsEmptyAgain() throws Exception {
        open();
        pickBoth(photo("red.png", Color.RED), photo("blue.png", Color.BLUE));
        assertShows(R.id.photo2_iv, Color.BLUE);

        screen.findViewById(R.id.photo2_iv).performClick();
        screen.onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.btn_delete));
        // Deleting a slot shows its add button again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.photo2_add_ib).getVisibility());

        screen.findViewById(R.id.btn_next).performClick();
        // With one slot empty, Next starts nothing and shows the two-photo toast.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.str_select_two_photos), ShadowToast.getTextOfLatestToast());

        // The multi-picker now asks for the one empty slot only.
        screen.actionBarView.findViewById(R.id.action_add).performClick();
        assertEquals(1, started(MultiPhotoPickerActivity.class).getIntExtra("INTENT_MULTIPLE_PICK_MAX_NUM", 0));
    }
}
