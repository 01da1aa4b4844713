/*
 * Checks the multi-photo picker against a fake MediaStore. A ContentProvider registered under the
 * media authority serves three generated photos, the picker fills its grid from them, and the
 * tests click grid cells and the OK button. pick() builds the launch intent with the minimum and
 * maximum counts. The tests then read the toast, the checkbox state, whether OK is enabled and the
 * result intent the picker finishes with.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;

import com.fenrotia.photo.blender.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiPhotoPickerActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Static because Robolectric creates the provider itself, so query() cannot reach the test
     * instance; registerPhotos() sets it before each test.
     */
    private static String[] rows;
    private String[] paths;

    /** The device's MediaStore images: one row per photo, with its file path. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // MatrixCursor.addRow needs one value per column, so this serves a projection of
            // exactly one column, taken as the file path; selection and sort are ignored and every
            // photo is returned.
            for (String row : rows) cursor.addRow(new Object[]{row});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void registerPhotos() throws Exception {
        File dir = tmp.newFolder();
        paths = new String[]{
                ScreenKit.photo(dir, "a.jpg", 0xffff0000).getAbsolutePath(),
                ScreenKit.photo(dir, "b.jpg", 0xff00ff00).getAbsolutePath(),
                ScreenKit.photo(dir, "c.jpg", 0xff0000ff).getAbsolutePath()};
        rows = paths;
        // Registering under MediaStore.AUTHORITY routes the picker's media queries to Media; rows
        // already holds the paths by the time the picker queries.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    private Activity pick(int min, int max) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiPhotoPickerActivity.class)
                .setAction("ACTION_MULTIPLE_PICK_WITH_OK_BTN");
        // The minimum extra is left out for 0, so pick(0, …) shows how the picker behaves when no
        // minimum is given.
        if (min > 0) intent.putExtra("INTENT_MULTIPLE_PICK_MIN_NUM", min);
        intent.putExtra("INTENT_MULTIPLE_PICK_MAX_NUM", max);
        return Robolectric.buildActivity(MultiPhotoPickerActivity.class, intent).setup().get();
    }

    @Test
    public void checksUpToTheMaximumAndReturnsTheChosenPaths() {
        Activity picker = pick(0, 2);
        GridView grid = (GridView) picker.findViewById(R.id.picker_gv);
        Button ok = (Button) picker.findViewById(R.id.picker_ok_btn);
        assertEquals(3, grid.getAdapter().getCount());
        // With nothing checked and no minimum given, OK starts disabled.
        assertFalse(ok.isEnabled());

        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 0, 0);
        // Cells 2 and 0 fill the maximum of 2, so checking cell 1 is refused with a toast and its
        // box stays unchecked.
        grid.performItemClick(null, 1, 1);
        assertEquals(picker.getString(R.string.str_exceed_max_selected_photos), ShadowToast.getTextOfLatestToast());
        CheckBox box = (CheckBox) grid.getAdapter().getView(1, null, grid).findViewById(R.id.picker_item_cb);
        assertFalse(box.isChecked());

        // Unchecking frees a place.
        grid.performItemClick(null, 2, 2);
        // Selection is now cells 0 and 1; in both click order and grid order that is paths[0] then
        // paths[1], so the expected array holds either way.
        grid.performItemClick(null, 1, 1);
        assertTrue(ok.isEnabled());
        ok.performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertArrayEquals(new String[]{paths[0], paths[1]},
                shadowOf(picker).getResultIntent().getStringArrayExtra("INTENT_PATHS"));
    }

    @Test
    public void okNeedsTheMinimumNumberOfPhotos() {
        Activity picker = pick(2, 2);
        GridView grid = (GridView) picker.findViewById(R.id.picker_gv);
        Button ok = (Button) picker.findViewById(R.id.picker_ok_btn);
        grid.performItemClick(null, 0, 0);
        // With a minimum of 2, OK follows the count: 1 checked is disabled, 2 enabled, and back to
        // 1 disabled again.
        assertFalse(ok.isEnabled());
        grid.performItemClick(null, 1, 1);
        assertTrue(ok.isEnabled());
        grid.performItemClick(null, 0, 0);
        assertFalse(ok.isEnabled());
    }
}
