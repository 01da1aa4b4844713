package com.fenrotia.photo.blender.effect.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Static helpers for logging, event tracking, ads, saved strings and assets.
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * Writes nothing unless AppConstants.IS_DEBUG is set.
     */
    public static void printLog(String tag, String msg) {
        if (AppConstants.IS_DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * Logged at error level even when IS_DEBUG is off, unlike printLog.
     */
    public static void printLogException(Throwable e) {
        Log.e(TAG, "exception", e);
    }

    /**
     * No analytics service here: events are only logged. The action may be null.
     */
    public static void trackEvent(String category, String action) {
        // Goes through printLog, so nothing is written unless IS_DEBUG is set.
        printLog(TAG, "event " + category + ": " + action);
    }

    /**
     * Starts loading the given ad; a null ad is skipped.
     */
    public static void initAds(Activity activity, InterstitialAd ad) {
        if (ad != null) {
            ad.loadAd();
        }
    }

    /**
     * Shows the ad only when it has finished loading.
     */
    public static void displayFullScreenAds(InterstitialAd ad) {
        if (ad != null && ad.isLoaded()) {
            ad.show();
        }
    }

    /**
     * The string saved under key by saveValue, or "" when none is saved.
     */
    public static String getValue(Context ctx, String key) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, "");
    }

    public static void saveValue(Context ctx, String key, String value) {
        // apply() writes to disk in the background, but a getValue right after already sees the
        // new value.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(key, value).apply();
    }

    /**
     * The date time saved under key, URL-encoded for appending to a query; "" when none is saved.
     */
    public static String getDateTime(Context ctx, String key) {
        try {
            // UTF-8 is always supported on Java, so the catch branch is not expected to run.
            return URLEncoder.encode(getValue(ctx, key), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * The whole asset at path (relative to the assets folder) as UTF-8 text.
     */
    public static String readFromAssets(Context ctx, String path) throws IOException {
        InputStream is = ctx.getAssets().open(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Chunks are collected as raw bytes and decoded once at the end. Decoding each chunk
            // alone could split a multi-byte UTF-8 character across two reads.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            // Closes the asset stream even when a read throws.
            is.close();
        }
    }

    public static boolean isOnline(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // False when there is no active network at all, not only when it is disconnected.
        return info != null && info.isConnected();
    }

    /**
     * A new time-stamped JPEG path in the app's root folder.
     */
    public static String getSaveFilePath(Context ctx) {
        File root = AppUtils.init(ctx).getRootFolder();
        return new File(root, AppUtils.getTimeStamp() + ".jpg").getAbsolutePath();
    }
}
