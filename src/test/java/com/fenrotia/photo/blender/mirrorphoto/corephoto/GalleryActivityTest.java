/*
 * Runs GalleryActivity under Robolectric on three JPEGs saved in the app's root folder, 40, 41 and
 * 42 pixels wide, so a page's bitmap width tells which photo it shows. A stub content provider
 * under the MediaStore authority answers the path lookup and records deletions. The tests check
 * the pager's order and starting page, the share chooser, and delete with cancel and confirm. They
 * also check the result requests of the three edit buttons and that a returned edit reloads the
 * shown page.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * Filled by savePhotos before each test: photos[i] is the JPEG 40 + i pixels wide.
     */
    private final File[] photos = new File[3];

    /** The media index: row i + 1 is the path at i (null once deleted). */
    public static class Media extends ContentProvider {
        /**
         * Paths the test registers. A path's row id is its index plus one, and delete nulls the
         * entry instead of removing it, so later ids do not shift.
         */
        final List<String> paths = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        /**
         * Matches on the first selection argument alone, ignoring the uri, projection, selection
         * and sort, and returns one _ID row for each equal path.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns._ID});
            for (int i = 0; i < paths.size(); i++) {
                if (args[0].equals(paths.get(i))) c.addRow(new Object[]{i + 1});
            }
            return c;
        }

        public int delete(Uri uri, String selection, String[] args) {
            // parseId reads the trailing number of the uri, so id 1 maps back to index 0.
            paths.set((int) ContentUris.parseId(uri) - 1, null);
            // Always reports one row deleted.
            return 1;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Three photos saved the way the editors save them: time-stamped names in the app's folder. */
    @Before
    public void savePhotos() throws Exception {
        AppUtils.init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            // The time-stamped names differ in one digit, i, so photo 2 is the newest.
            photos[i] = new File(AppUtils.getInstance().getRootFolder(), "2024010" + i + "_120000.jpg");
            // Widths 40, 41 and 42 let the page checks tell the three photos apart.
            Bitmap b = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(photos[i])) {
                // try-with-resources closes the stream even when compress throws.
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    private GalleryActivity open(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
        // A null file leaves INTENT_FILE out altogether, the case where the gallery starts at the
        // newest photo.
        if (file != null) intent.putExtra("INTENT_FILE", file);
        // setup drives the activity through create, start, resume and visible, so the pager is
        // populated when get returns.
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSavedPhotosAtTheGivenOneThenSharesAndDeletesIt() {
        // Registers the stub under the MediaStore authority so the gallery's lookup and delete
        // reach it; only photos[1] is indexed, as row id 1.
        Media media = Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        media.paths.add(photos[1].getAbsolutePath());
        GalleryActivity activity = open(photos[1]);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.photos_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Newest first: photos 2, 1, 0.
        assertEquals(1, pager.getCurrentItem());
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        ImageView shown = (ImageView) page.getView();
        // A width of 41 confirms photo 1 is the one displayed.
        assertEquals(41, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent, whose stream is the file URI of the shown
        // photo.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(Uri.fromFile(photos[1]), share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button cancels, so the file stays and the activity stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(photos[1].exists());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btn_delete).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work the confirm click posted run before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(photos[1].exists());
        // Index 0 holds row id 1, so nulling it shows the gallery found the shown photo's media
        // row and deleted it.
        assertNull(media.paths.get(0));
        // The other photos remain on disk.
        assertTrue(photos[0].exists());
        // A confirmed delete closes the gallery.
        assertTrue(activity.isFinishing());
    }

    /** Each button opens its editor, for result 1, on the shown photo, to write it back and finish. */
    public static void assertEditorsOpen(Activity activity, File photo, int[] buttons, Class<?>... editors) {
        // buttons[i] pairs with editors[i]; each click must queue a start for result with request
        // code 1.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(1, started.requestCode);
            assertEquals(editors[i].getName(), started.intent.getComponent().getClassName());
            // INTENT_FILES holds exactly the shown photo and INTENT_FILE names that same file, so
            // the editor's input and output coincide.
            assertArrayEquals(new File[]{photo}, (Object[]) started.intent.getSerializableExtra("INTENT_FILES"));
            assertEquals(photo, started.intent.getSerializableExtra("INTENT_FILE"));
            assertTrue(started.intent.getBooleanExtra("INTENT_DONE_TO_FINISH", false));
        }
    }

    @Test
    public void editButtonsOpenTheEditorsOnTheShownPhotoAndTheResultShowsTheEditedOne() throws Exception {
        GalleryActivity activity = open(photos[1]);
        assertEditorsOpen(activity, photos[1], new int[]{R.id.btn_edit, R.id.btn_adjust, R.id.btn_shape_edit},
                PhotoEditorBaseActivity.class, PhotoAdjustBaseActivity.class, PhotoShapeBaseActivity.class);

        // The editor writes the photo back in place and returns.
        ScreenKit.photo(photos[1].getParentFile(), photos[1].getName(), 0xff00ff00);
        // The result arrives as if from the editor, naming the rewritten file in INTENT_FILE.
        shadowOf(activity).receiveResult(new Intent(activity, PhotoEditorBaseActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("INTENT_FILE", photos[1]));
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.photos_pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // 48 differs from the original 41, so the page now shows the rewritten file rather than
        // the earlier bitmap.
        assertEquals(48, ((BitmapDrawable) ((ImageView) page.getView()).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void opensAtTheNewestPhotoWhenStartedWithoutExtras() {
        GalleryActivity activity = open(null);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.photos_pager);
        // Without INTENT_FILE the pager opens at page 0, the newest photo.
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(share);
        // Sharing sends photo 2, which confirms that page 0 holds the newest photo.
        assertEquals(Uri.fromFile(photos[2]), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
