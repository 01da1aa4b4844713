/*
 * Checks FileUtils.getPath, which turns a picked Uri into a filesystem path, for four cases: a
 * file Uri, a media-store row Uri, a documents-provider Uri and a row that does not exist.
 * MediaRows is registered for the MediaStore authority, so inserts and queries from the resolver
 * reach its in-memory list rather than a device media database. Inserts hand out ids 1, 2 and so
 * on, and queries answer with the stored path for the requested id.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /** Media store of image rows (_id = position + 1, _data); looked up by id in the path or by "_id=?". */
    public static class MediaRows extends ContentProvider {
        /**
         * Row id k is paths.get(k - 1); nothing is removed, so ids stay stable for the whole test.
         */
        private final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
            // The id is the list size after adding, so the first insert gets id 1 and the second
            // id 2.
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // When the caller selects by "_id=?", the id comes from args[0]; otherwise it is the
            // Uri's last path segment.
            String id = "_id=?".equals(selection) ? args[0] : uri.getLastPathSegment();
            // Each row holds a single value, the path, so this cursor matches a one-column
            // projection such as _data.
            MatrixCursor cursor = new MatrixCursor(projection);
            int row = Integer.parseInt(id) - 1;
            // An id past the end of the list gives an empty cursor rather than an error; the id 9
            // lookup at the end relies on this.
            if (row < paths.size()) cursor.addRow(new Object[]{paths.get(row)});
            return cursor;
        }
    }

    @Test
    public void pickedUrisMapToFilePaths() {
        Context ctx = RuntimeEnvironment.getApplication();
        File file = new File(ctx.getCacheDir(), "a.jpg");
        // The file is never created, so the test expects the absolute path without the file
        // existing.
        assertEquals(file.getAbsolutePath(), FileUtils.getPath(ctx, Uri.fromFile(file)));

        // From here on, content Uris under MediaStore.AUTHORITY are answered by MediaRows.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/b.jpg");
        ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        values.put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/c.jpg");
        // The second insert gets id 2 and holds c.jpg; row is its Uri.
        Uri row = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // A gallery row gives the path in its _data column.
        assertEquals("/sdcard/DCIM/c.jpg", FileUtils.getPath(ctx, row));
        // The documents picker's "image:1" is looked up in the images table by id.
        Uri doc = Uri.parse("content://com.android.providers.media.documents/document/image%3A1");
        // image%3A1 is image:1, so id 1 is looked up and gives b.jpg, the first insert.
        assertEquals("/sdcard/DCIM/b.jpg", FileUtils.getPath(ctx, doc));
        // No row, no path: the caller skips it.
        assertNull(FileUtils.getPath(ctx, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 9)));
    }
}
