/*
 * Camera screen that opens the camera on every resume and releases it on every pause, while a
 * helper object, chosen by createHelper (which subclasses override), does the preview, effect and
 * button work. onCreate binds the layout, builds the helper and prepares an orientation listener
 * and the accelerometer. onResume opens the camera from the stored id, sets up the buttons once
 * and hands the camera to the helper before starting both listeners; onPause stops the listeners
 * and the helper before releasing the camera. A hard shake, while the shake setting is on, asks
 * the helper for random operations.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.CameraBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.CameraBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CameraUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;

/**
 * Camera screen that owns the Camera between onResume and onPause and hands it to a
 * CameraBaseHelper (or a subclass bound in createHelper), which drives preview, effects and
 * capture. The twin of CameraSelfieBaseActivity, on the same layout.
 */
public class CameraBaseActivity extends CameraBaseActivityHolder {
    protected CameraBaseHelper helper;

    protected Camera mCamera;
    /**
     * Limits the zoom and button setup to the first resume whose camera opened.
     */
    private boolean isCameraBtnsInit;
    private SeekBar zoomSb;
    /**
     * Smoothed change in acceleration magnitude; the shake test compares it against 5.
     */
    private float mAccel;
    private float mAccelCurrent;
    private float mAccelLast;
    private OrientationEventListener orientationEventListener;
    /**
     * Last degrees reported by the orientation listener, 0 to 359, or -1 (ORIENTATION_UNKNOWN)
     * while the device lies flat.
     */
    private int orientation;
    private SensorManager mSensorManager;
    private final SensorEventListener mSensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent se) {
            // Read on every sample, so a change made in the settings screen applies on return.
            if (!CfManager.getInstance().getPrefValue("PREF_SHAKE_RANDOM", true)) {
                return;
            }
            float x = se.values[0];
            float y = se.values[1];
            float z = se.values[2];
            mAccelLast = mAccelCurrent;
            mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
            // Each sample keeps 90% of the old value and adds the change in magnitude, so a steady
            // pull such as gravity fades out. At rest the change is near 0; a jolt from 9.8 to 16
            // adds about 6.2 and passes the threshold.
            mAccel = mAccel * 0.9f + (mAccelCurrent - mAccelLast);
            // Every sample that stays above 5 triggers again, so one shake can call
            // randomOperations more than once.
            if (mAccel > 5) {
                helper.randomOperations();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Sets up the zoom bar and hides flash and switch buttons the hardware cannot use; only done
     * once a camera is open.
     */
    private void initCameraBtns() {
        if (mCamera != null) {
            zoomSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    try {
                        // Checked because onPause sets mCamera to null while the bar keeps its
                        // listener.
                        if (mCamera != null) {
                            Camera.Parameters params = mCamera.getParameters();
                            params.setZoom(progress);
                            mCamera.setParameters(params);
                        }
                    } catch (Exception e) {
                    }
                }
            });
            Camera.Parameters params = mCamera.getParameters();
            if (params.getSupportedFlashModes() == null) {
                findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
            }
            if (Camera.getNumberOfCameras() < 2) {
                findViewById(R.id.camera_switch_btn).setVisibility(View.GONE);
            }
            // Seek bar progress maps one to one onto the camera's zoom index, from 0 to
            // getMaxZoom.
            zoomSb.setMax(params.getMaxZoom());
            isCameraBtnsInit = true;
        }
        updateCameraBtns();
    }

    protected void createHelper() {
        helper = new CameraBaseHelper(this);
    }

    @Override
    public Camera getCamera() {
        return mCamera;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public SeekBar getZoomSb() {
        return zoomSb;
    }

    protected void initAdv() {
        Utils.initAds(this, null);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when dismissViewModal returns false.
        if (!helper.dismissViewModal()) {
            super.onBackPressed();
        }
    }

    public void onBtnClick(View v) {
        helper.onBtnClick(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_selfie_preview);
        AppUtils.init(this);
        // Bound here so that switchCamera can reset it even before a camera was ever opened.
        zoomSb = (SeekBar) findViewById(R.id.camera_zoom_vsb);

        // Runs after the layout and zoom bar are bound; a subclass swaps in its own helper type
        // here.
        createHelper();

        orientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int degrees) {
                orientation = degrees;
            }
        };
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccel = 0.00f;
        // Both start at gravity so the first sample at rest gives a change near zero instead of a
        // jump of about 9.8.
        mAccelCurrent = SensorManager.GRAVITY_EARTH;
        mAccelLast = SensorManager.GRAVITY_EARTH;

        findViewById(R.id.camera_settings_btn).setVisibility(View.VISIBLE);

        initAdv();
    }

    @Override
    protected void onPause() {
        // The listeners stop first so no shake reaches the helper once the camera is released;
        // mCamera is then nulled so the zoom listener and getCamera see no camera.
        orientationEventListener.disable();
        mSensorManager.unregisterListener(mSensorListener);
        helper.onActivityPause();
        CameraUtils.releaseCamera(mCamera);
        mCamera = null;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened again on every resume because onPause released it.
        mCamera = CameraUtils.getCameraInstance(CfManager.getInstance().getCameraId());
        // Without a camera the screen closes, skipping the helper and listener setup.
        if (mCamera == null) {
            finish();
            return;
        }
        // After the first successful resume the flag is set, so later resumes reuse the setup.
        if (!isCameraBtnsInit) {
            initCameraBtns();
        }
        // The helper gets the newly opened camera on each resume.
        helper.onActivityResume(mCamera);
        orientationEventListener.enable();
        mSensorManager.registerListener(mSensorListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void setCamera(Camera camera) {
        this.mCamera = camera;
    }

    /**
     * Refreshes flash visibility and the flash and timer icons from the stored settings.
     */
    public void updateCameraBtns() {
        ImageButton btn = (ImageButton) findViewById(R.id.flash_mode_btn);
        if (mCamera != null) {
            btn.setVisibility(mCamera.getParameters().getSupportedFlashModes() == null ? View.GONE : View.VISIBLE);
        }
        String flash = CfManager.getInstance().getCameraFlashMode();
        // Any mode but auto, including the stored default of off, shows the torch icon.
        btn.setImageResource(Camera.Parameters.FLASH_MODE_AUTO.equals(flash) ? R.drawable.btn_flash_auto : R.drawable.flash_torch_d);

        btn = (ImageButton) findViewById(R.id.self_timer_btn);
        int timer = CfManager.getInstance().getCameraSelfTimer();
        // Timer values other than 0 or less, 3 and 6 leave the timer icon as it was.
        if (timer <= 0) {
            btn.setImageResource(R.drawable.btn_timer_off);
        } else if (timer == 3) {
            btn.setImageResource(R.drawable.btn_timer_on3);
        } else if (timer == 6) {
            btn.setImageResource(R.drawable.btn_timer_on6);
        }
    }
}
