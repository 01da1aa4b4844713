/*
 * Resolves a picked image Uri to a path string. File Uris give their own path, and other
 * non-content schemes give null. Content Uris are routed by authority either to a path built from
 * the document id or to a provider query. Every query goes through getDataColumn, which reads the
 * DATA column of the first row and returns null for no row or any exception.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Maps a picked image Uri to a file path.
 */
public class FileUtils {

    /**
     * file: gives its path; document Uris of the external storage, downloads and media providers
     * and plain content: Uris give the path in the _data column. Returns null when no path is
     * known.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // document id "primary:DCIM/a.jpg"
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            // The limit of 2 keeps later colons in the path, so "primary:DCIM/a.jpg" becomes the
            // external storage directory plus "/DCIM/a.jpg"; ids of other volumes give null.
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        }
        if ("com.android.providers.downloads.documents".equals(authority)) {
            String id = DocumentsContract.getDocumentId(uri);
            if (id.startsWith("raw:")) {
                return id.substring(4);
            }
            try {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if ("com.android.providers.media.documents".equals(authority)) {
            // document id "image:123"
            String[] split = DocumentsContract.getDocumentId(uri).split(":", 2);
            // The type prefix is not checked, so every media document id is looked up in the
            // external Images table; taking the last part also keeps an id without a colon whole.
            return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.MediaColumns._ID + "=?", new String[]{split[split.length - 1]});
        }
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            // A null cursor or an empty result falls through to the final null; the finally block
            // closes the cursor even after the return inside the try.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
