/*
 * Collects static helpers for files, bitmaps, packages, the media store and toasts, plus a lazily
 * created singleton that keeps the Context passed to init. The instance methods (JPEG and PNG
 * writes, the root folder, asset decoding, package lookup) all go through that stored Context, so
 * init must succeed before getInstance returns anything but null. Bitmap loading reads a file
 * through ImageLoader, then reads its EXIF orientation and hands the angle to rotateBitmap, which
 * rotateImageIfRequired also uses for camera frames. Most writes then broadcast a media-scanner
 * intent so the saved file gets indexed.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Toast;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.effect.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * Values accepted by flipBitmap. Any other int makes it return the input bitmap untouched.
     */
    public static final int DIRECTION_VERTICAL = 1;
    public static final int DIRECTION_HORIZONTAL = 2;

    /**
     * Shared singleton, null until init builds it. Its ctx is the Context from the first
     * successful construction and is never replaced.
     */
    private static AppUtils instance = null;
    private Context ctx = null;

    private AppUtils(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Double-checked creation: the outer null test skips locking once the instance exists, and the
     * inner one stops two threads that both saw null from each building one. Later calls ignore
     * their ctx for the singleton but still pass it to CfManager.init every time. Any exception
     * makes this call return null, even if the instance was already set, which getInstance would
     * then still return.
     */
    public static AppUtils init(Context ctx) {
        try {
            if (instance == null) {
                synchronized (AppUtils.class) {
                    if (instance == null) {
                        instance = new AppUtils(ctx);
                    }
                }
            }

            CfManager.init(ctx);
            return instance;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Both streams are closed whether or not read or write throws.
     */
    public static void copyFile(File src, File dst) throws IOException {
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            // Copies in 1 KB chunks; the loop ends when read returns -1 at end of file.
            // FileOutputStream truncates dst on open, so any existing content is replaced.
            byte[] buffer = new byte[1024];
            int length;
            //copy the file content in bytes
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
        }
    }

    public static int dipToPX(Context context, int dip) {
        // Scales by the display density and truncates through the cast, e.g. 10 dip at density
        // 2.625 gives 26.25 and returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static Bitmap flipBitmap(Bitmap src, int direction) {
        Matrix matrix = new Matrix();
        // preScale(1, -1) mirrors top to bottom and (-1, 1) left to right. createBitmap then draws
        // a new bitmap of the same size with filtering on.
        switch (direction) {
            case DIRECTION_VERTICAL:
                matrix.preScale(1, -1);
                break;
            case DIRECTION_HORIZONTAL:
                matrix.preScale(-1, 1);
                break;
            default:
                return src;
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    public static String getAppName(Context ctx) {
        Resources resources = ctx.getResources();
        // Looks up the app_name string resource by name in this package at run time, rather than
        // through the generated R id.
        int stringId = resources.getIdentifier("app_name", "string", ctx.getPackageName());
        return resources.getText(stringId).toString();
    }

    public static AppUtils getInstance() {
        return instance;
    }

    public static PackageInfo getPackageInfo(Context ctx) {
        PackageInfo pi = null;

        PackageManager pm = ctx.getPackageManager();
        try {
            pi = pm.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, a blank PackageInfo comes back instead of null, so callers
            // can read its fields without a null check. Fields other than packageName stay at
            // their defaults.
            pi = new PackageInfo();
            pi.packageName = "";
        }

        return pi;
    }

    public static String getTimeStamp() {
        // "yyyyMMdd_HHmmss", e.g. 20240131_235959, which sorts in time order as text.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    }

    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only whether getPackageInfo throws matters. GET_ACTIVITIES also makes the system
            // fetch activity info that is then discarded.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This method loads the bitmap file from the image path specified,
     * and rotates it if needed.
     */
    public static Bitmap readFileBitmap(String imagePath, int sampleSize) {
        int rotate = 0;
        ImageLoader loader = ImageLoader.getInstance();
        Bitmap bm = loader.loadImageSync("file://" + imagePath);

        try {
            if (imagePath != null) {
                ExifInterface exif = new ExifInterface(imagePath);
                int orientation =
                        exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only the three plain rotation tags map to an angle. Any other orientation, a
                // missing tag (read as ORIENTATION_NORMAL) or an exception while reading EXIF
                // leaves rotate at 0, so the bitmap comes back as loaded.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotate = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotate = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotate = 270;
                        break;
                }
            }
        } catch (Exception e) {
        }
        return rotateBitmap(bm, rotate);
    }

    public static Bitmap readFileBitmap(String imagePath, int displayWidth, int displayHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and decodes no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int originalHeight = options.outHeight;
        int originalWidth = options.outWidth;
        int sampleSize = 1;

        // Halves both sides until the pixel count is at most twice the display area, doubling
        // sampleSize each time. E.g. a 4000x3000 file on a 1080x1920 display: 12,000,000 >
        // 4,147,200, so halve to 2000x1500 = 3,000,000, which fits, giving sampleSize 2.
        while ((originalHeight * originalWidth) > (2 * (displayWidth * displayHeight))) {
            originalHeight /= 2;
            originalWidth /= 2;
            sampleSize *= 2;
        }


        return readFileBitmap(imagePath, sampleSize);
    }

    public static List readFiles(File directory, final String extension) {
        // A missing directory gives null, while an existing one with no matching files gives an
        // empty list, so callers must handle both.
        if (!directory.exists()) return null;
        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // endsWith compares the tail of the name exactly, so extension ".jpg" matches
                // a.jpg but not a.JPG.
                return name.endsWith(extension);
            }
        };
        File[] files = directory.listFiles(filter);
        List list = new ArrayList();
        // listFiles gives null for a path that is not a readable directory: the list stays empty.
        if (files != null) list.addAll(Arrays.asList(files));
        // File.compareTo orders by path name, so reverse order puts the greatest name first. Names
        // that start with getTimeStamp would therefore come out newest first.
        Collections.sort(list, Collections.reverseOrder());
        return list;
    }

    /**
     * This method rotates the image if required, use it after loading a bitmap from a file.
     */
    private static Bitmap rotateBitmap(Bitmap src, int angle) {
        // A null bitmap or an angle of 0 returns src itself, not a copy. postRotate turns
        // clockwise, and createBitmap sizes the result to the rotated bounds, so a 4000x3000
        // source rotated 90 comes out 3000x4000.
        if (src != null && angle != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        }
        return src;
    }

    /**
     * This method rotates the image to the nearest 90 degree start point, use it after loading a bitmap from
     * camera.
     *
     * @param src         bitmap returned from camera
     * @param orientation obtained from {@link android.view.OrientationEventListener}
     */
    public static Bitmap rotateImageIfRequired(Bitmap src, int orientation) {
        int angle = 0;
        // Buckets the angle into quarters centred on 90, 180 and 270, e.g. 100 gives 90 and 200
        // gives 180. Values up to 45, values from 315 up, and negative values all give 0, so no
        // rotation is done.
        if (orientation > 45 && orientation < 135) {
            angle = 90;
        } else if (orientation >= 135 && orientation < 225) {
            angle = 180;
        } else if (orientation >= 225 && orientation < 315) {
            angle = 270;
        }
        return rotateBitmap(src, angle);
    }

    /**
     * This method scan image and delete it
     */
    public static void scanDeleteFile(Context context, String filePath) {
        String[] projection = {MediaStore.Images.ImageColumns._ID};
        String[] selectionArgs = {filePath};

        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver resolver = context.getContentResolver();
        // Finds media-store rows whose DATA column equals filePath exactly. A path that differs in
        // any character, or a file that was never indexed, matches no row and nothing is deleted.
        Cursor cursor = resolver.query(contentUri,
                projection, MediaStore.Images.ImageColumns.DATA + " = ?", selectionArgs, null);

        if (cursor != null) {
            // Only the first matching row is deleted, through a content URI built from its _ID.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));

                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                resolver.delete(uri, null, null);
            }

            // The cursor is closed whether or not a row matched.
            cursor.close();
        }
    }

    public static void showToast(Context ctx, String msg) {
        Toast toast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
        // Centres the short toast on screen instead of using the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void copyImageToFile(Bitmap bitmap, File outputFile) throws IOException {
        // Always asks for a media scan after writing.
        copyImageToFile(bitmap, outputFile, true);
    }

    public void copyImageToFile(Bitmap bitmap, File outputFile, boolean scanMedia) throws IOException {
        // A null bitmap is skipped: no file is created and no broadcast is sent. Otherwise the
        // JPEG is written at quality 100, and when scanMedia is true a scan broadcast for
        // outputFile follows, sent through the stored ctx.
        if (bitmap != null) {
            FileOutputStream fos = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            if (scanMedia) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(outputFile));
                ctx.sendBroadcast(mediaScanIntent);
            }
        }
    }

    public void copyImageToPNG(Bitmap bitmap, File outputFile) throws IOException {
        // Same steps as copyImageToFile, but writes PNG and always scans. bitmap must not be null
        // here, since compress is called on it directly.
        FileOutputStream fos = new FileOutputStream(outputFile);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(outputFile));
        ctx.sendBroadcast(mediaScanIntent);
    }

    public String copySelfieCameraFromIntentImageToFile(Activity activity, Bitmap bitmap, File outputFile) throws IOException {
        File finalFile = new File(outputFile.getAbsolutePath());
        if (bitmap != null) {
            // A missing target is created first. Only if createNewFile throws does the write move
            // to the path from Utils.getSaveFilePath(activity), and the returned path then points
            // there; a false return keeps the original path.
            if (!finalFile.exists()) {
                try {
                    finalFile.createNewFile();
                } catch (Exception e) {
                    finalFile = new File(Utils.getSaveFilePath(activity));
                }
            }
            FileOutputStream fos = new FileOutputStream(finalFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(finalFile));
            ctx.sendBroadcast(mediaScanIntent);
        }
        // The path is returned even when bitmap is null and nothing was written.
        return finalFile.getAbsolutePath();
    }

    public File getRootFolder() {
        // Uses a public external-storage folder named by the app_name string. mkdir creates only
        // this one level, and the File is returned whether or not it now exists.
        File rootFolder = Environment.getExternalStoragePublicDirectory(
                ctx.getString(R.string.app_name));

        if (!rootFolder.exists()) {
            rootFolder.mkdir();
        }

        return rootFolder;
    }

    public boolean isPackageExisted(String targetPackage) {
        PackageManager pm = ctx.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public Bitmap readAssetBitmap(String fileName) {
        // Uses ratio 1, so ordinary assets decode at full size while stickers still get sample
        // size 3.
        return readAssetBitmap(fileName, 1);
    }

    public Bitmap readAssetBitmap(String fileName, int ratio) {
        AssetManager assetManager = ctx.getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            // A failed open is caught here and leaves istr null.
            istr = assetManager.open(fileName);
        } catch (Exception e) {
            istr = null;
        }

        // ratio becomes inSampleSize, e.g. ratio 2 gives 2 for ordinary assets and 6 for stickers.
        BitmapFactory.Options opts = new BitmapFactory.Options();

        // stickers are decoded at a third of the requested resolution
        if (fileName.startsWith("images/stickers")) {
            opts.inSampleSize = ratio * 3;
        } else {
            opts.inSampleSize = ratio;
        }

        bitmap = BitmapFactory.decodeStream(istr, null, opts);
        try {
            // The stream is closed after decoding, and a failure to close is ignored.
            if (istr != null) istr.close();
        } catch (IOException e) {
        }
        return bitmap;
    }
}
