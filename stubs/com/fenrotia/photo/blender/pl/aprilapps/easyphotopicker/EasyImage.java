package com.fenrotia.photo.blender.pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the EasyImage picker (only what Photo2ContainerActivity calls): picks one image
 * from the gallery, copies it to a cache file and hands that file to the callbacks together with
 * the type given when the pick was started.
 */
public class EasyImage {

    public enum ImageSource {
        GALLERY, DOCUMENTS, CAMERA
    }

    public interface Callbacks {
        void onImagePickerError(Exception e, ImageSource source, int type);

        void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

        void onCanceled(ImageSource source, int type);
    }

    public static final int REQ_PICK_PICTURE_FROM_GALLERY = 4972;
    private static final String KEY_TYPE = "pl.aprilapps.easyphotopicker.type";

    /**
     * The type is kept in the preferences, so it survives the picker recreating the activity.
     */
    public static void openGallery(Activity activity, int type) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(KEY_TYPE, type).commit();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQ_PICK_PICTURE_FROM_GALLERY);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        // Only the gallery request is handled here; the library also handles camera and document
        // results, which this stub ignores.
        if (requestCode != REQ_PICK_PICTURE_FROM_GALLERY) {
            return;
        }
        int type = PreferenceManager.getDefaultSharedPreferences(activity).getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(ImageSource.GALLERY, type);
            return;
        }
        try {
            File file = pickedImageToFile(activity, data);
            callbacks.onImagesPicked(Collections.singletonList(file), ImageSource.GALLERY, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, ImageSource.GALLERY, type);
        }
    }

    /**
     * The photo a cancelled camera capture left behind. This stand-in only picks from the gallery
     * and never takes a photo, so there is none.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        return null;
    }

    private static File pickedImageToFile(Context context, Intent data) throws Exception {
        File dir = new File(context.getCacheDir(), "EasyImage");
        dir.mkdirs();
        File file = File.createTempFile("picked", ".jpg", dir);
        InputStream in = context.getContentResolver().openInputStream(data.getData());
        if (in == null) {
            throw new java.io.IOException("Cannot open " + data.getData());
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
