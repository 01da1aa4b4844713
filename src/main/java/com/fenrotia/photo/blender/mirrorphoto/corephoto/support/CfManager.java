package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.preference.PreferenceManager;

/**
 * Preference store over the default SharedPreferences. init must run (through AppUtils.init)
 * before getInstance is used. Writes use apply(), so they may come from the GL thread too.
 */
public class CfManager {
    private static final String PREF_CAMERA_ID = "PREF_CAMERA_ID";
    private static final String PREF_CAMERA_FLASH_MODE = "PREF_CAMERA_FLASH_MODE";
    private static final String PREF_CAMERA_SELF_TIMER = "PREF_CAMERA_SELF_TIMER";

    /**
     * Null until init runs; getInstance returns null before that.
     */
    private static CfManager instance = null;
    private final Context ctx;
    private final SharedPreferences prefs;

    private CfManager(Context ctx) {
        this.ctx = ctx;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /**
     * Keeps the application context; a new one (another application) replaces the store.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // The application context is the same object for the whole app, so repeated init calls
        // from each activity keep the store.
        if (instance == null || instance.ctx != app) {
            instance = new CfManager(app);
        }
    }

    public static CfManager getInstance() {
        return instance;
    }

    public int getPrefValue(String key, int defValue) {
        // A key must always be written and read with the same type. A key stored as another type
        // makes its getter throw ClassCastException.
        return prefs.getInt(key, defValue);
    }

    public float getPrefValue(String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    public boolean getPrefValue(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void setPrefValue(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void setPrefValue(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public void setPrefValue(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Camera.CameraInfo facing value: 0 back (default), 1 front.
     */
    public int getCameraId() {
        return prefs.getInt(PREF_CAMERA_ID, Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public void setCameraId(int cameraId) {
        setPrefValue(PREF_CAMERA_ID, cameraId);
    }

    public String getCameraFlashMode() {
        // Off until a mode is stored.
        return prefs.getString(PREF_CAMERA_FLASH_MODE, Camera.Parameters.FLASH_MODE_OFF);
    }

    public void setCameraFlashMode(String flashMode) {
        // Stored as given; callers pass a Camera.Parameters flash mode constant.
        prefs.edit().putString(PREF_CAMERA_FLASH_MODE, flashMode).apply();
    }

    /**
     * Self timer in seconds; 0 (default) means off.
     */
    public int getCameraSelfTimer() {
        return prefs.getInt(PREF_CAMERA_SELF_TIMER, 0);
    }

    public void setCameraSelfTimer(int seconds) {
        setPrefValue(PREF_CAMERA_SELF_TIMER, seconds);
    }
}
