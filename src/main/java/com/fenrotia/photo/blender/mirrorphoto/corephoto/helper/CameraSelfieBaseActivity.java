/*
 * Runs the selfie camera screen. onResume opens the camera and onPause releases it. A
 * CameraSelfieBaseHelper, made in onCreate, receives that camera, button clicks and back presses.
 * An accelerometer listener turns hard shakes into helper.randomOperations() while the shake
 * preference is on. An orientation listener keeps the latest device angle, which the helper reads
 * to rotate saved images. The zoom bar and the hiding of unsupported buttons are set up once from
 * the first open camera, and updateCameraBtns() refreshes the flash and timer icons from stored
 * preferences.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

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
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.CameraBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CameraUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;

public class CameraSelfieBaseActivity extends CameraBaseActivityHolder {
    private static final String TAG = "MainActivity";
    /**
     * createHelper() creates this in onCreate before any listener is enabled. Every lifecycle and
     * click callback below uses it.
     */
    protected CameraSelfieBaseHelper helper;

    /**
     * Null between onPause and the next onResume, and when opening fails. The methods here check
     * it before reading parameters.
     */
    protected Camera mCamera;
    /**
     * Set only when a camera was open during initCameraBtns. If the first open failed, the
     * one-time setup is tried again on a later resume.
     */
    private boolean isCameraBtnsInit;
    private SeekBar zoomSb;
    private float mAccel; // acceleration apart from gravity
    private float mAccelCurrent; // current acceleration including gravity
    private float mAccelLast; // last acceleration including gravity
    private OrientationEventListener orientationEventListener;
    /**
     * Last angle in degrees from OrientationEventListener. It keeps its last value while the
     * listener is disabled during pause.
     */
    private int orientation;
    private SensorManager mSensorManager;
    private final SensorEventListener mSensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent se) {

            // The preference is read on every event, so toggling it works without registering the
            // listener again. While it is off, the acceleration history is not updated either.
            boolean shakeRandom = CfManager.getInstance()
                    .getPrefValue("PREF_SHAKE_RANDOM", true);
            if (!shakeRandom) {
                return;
            }

            float x = se.values[0];
            float y = se.values[1];
            float z = se.values[2];
            mAccelLast = mAccelCurrent;
            // Size of the acceleration vector. At rest it is close to gravity, which is why
            // onCreate seeds both readings with GRAVITY_EARTH.
            mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
            float delta = mAccelCurrent - mAccelLast;
            // Keeps 90% of the old value and adds the new change. Example: mAccel 0 and a jump
            // from 9.8 to 16 gives 6.2, which passes the threshold at once, while slow drift
            // decays away.
            mAccel = mAccel * 0.9f + delta; // perform low-cut filter
            // Each event above 5 triggers a new random pick. The value decays over several events,
            // so one hard shake can fire more than once.
            if (mAccel > 5) {
                helper.randomOperations();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    /**
     * Wires the zoom bar and hides unsupported buttons, but only when a camera is open. The flash
     * and timer icons are refreshed either way.
     */
    private void initCameraBtns() {
        if (mCamera != null) {
            zoomSb = (SeekBar) findViewById(R.id.camera_zoom_vsb);
            zoomSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    try {
                        if (mCamera != null) {
                            Camera.Parameters params = mCamera.getParameters();
                            // Progress is used directly as the camera's zoom index, which matches
                            // because setMax below uses getMaxZoom(). Errors while setting
                            // parameters are swallowed.
                            params.setZoom(progress);
                            mCamera.setParameters(params);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            Camera.Parameters params =mCamera.getParameters();
            if (params.getSupportedFlashModes() == null) {
                findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
            }
            // With fewer than two cameras there is nothing to switch to, so the button is hidden.
            if (Camera.getNumberOfCameras() < 2) {
                findViewById(R.id.camera_switch_btn).setVisibility(View.GONE);
            }

            zoomSb.setMax(params.getMaxZoom());

            isCameraBtnsInit = true;
        }

        updateCameraBtns();
    }
    /**
     * Hook called from onCreate. A subclass can override it to supply a different helper.
     */
    protected void createHelper() {
        helper = new CameraSelfieBaseHelper(this);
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
        // The helper closes an open popup first. The activity only goes back when nothing was
        // dismissed.
        if (!helper.dismissViewModal()) {
            super.onBackPressed();
        }
    }

    /**
     * Forwards the clicked view's id. The helper decides what to do by id.
     */
    public void onBtnClick(View v) {
        helper.onBtnClick(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_selfie_preview);
        AppUtils.init(this);

        createHelper();


        // Created here but only enabled in onResume and disabled in onPause.
        orientationEventListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int degrees) {
                orientation = degrees;
            }
        };

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // accelerometer
        mSensorManager.registerListener(mSensorListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        // Seeding both readings with gravity keeps the first delta near zero, instead of a jump of
        // about 9.8 that would look like a shake.
        mAccel = 0.00f;
        mAccelCurrent = SensorManager.GRAVITY_EARTH;
        mAccelLast = SensorManager.GRAVITY_EARTH;

        findViewById(R.id.camera_settings_btn).setVisibility(View.VISIBLE);

        initAdv();
    }

    @Override
    public void onPause() {
        Utils.printLog(TAG, "onPause Start");
        // Listeners stop and the helper detaches the surface before the camera is released.
        orientationEventListener.disable();
        mSensorManager.unregisterListener(mSensorListener);
        helper.onActivityPause();
        if (mCamera != null) {
            CameraUtils.releaseCamera(mCamera);
            mCamera = null;
        }
        super.onPause();
        Utils.printLog(TAG, "onPause End");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens whichever camera id is stored as current, so a switch made before pausing is kept.
        mCamera = CameraUtils.getCameraInstance(CfManager.getInstance().getCameraId());
        if (mCamera == null) {
            finish();
        }

        if (!isCameraBtnsInit) {
            initCameraBtns();
        }

        helper.onActivityResume(mCamera);
        orientationEventListener.enable();
        mSensorManager.registerListener(mSensorListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Called by the helper's switchCamera, so that later getCamera and onPause calls see the
     * camera it opened.
     */
    @Override
    public void setCamera(Camera camera) {
        this.mCamera = camera;
    }


    /**
     * Shows or hides the flash button to match the open camera, then sets the flash and timer
     * icons from stored preferences. Called after each setting change and each camera switch.
     */
    public void updateCameraBtns() {
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            if (params.getSupportedFlashModes() == null) {
                findViewById(R.id.flash_mode_btn).setVisibility(View.GONE);
            } else {
                findViewById(R.id.flash_mode_btn).setVisibility(View.VISIBLE);
            }
        }

        ImageButton btn = (ImageButton) findViewById(R.id.flash_mode_btn);
        String val = CfManager.getInstance().getCameraFlashMode();
        // A null stored mode gets the same icon as off, on and torch. Only auto has its own image.
        if (val != null) {
            if (val.equals(Camera.Parameters.FLASH_MODE_AUTO)) {
                btn.setImageResource(R.drawable.btn_flash_auto);
            } else if (val.equals(Camera.Parameters.FLASH_MODE_OFF)) {
                btn.setImageResource(R.drawable.flash_torch_d);
            } else if (val.equals(Camera.Parameters.FLASH_MODE_ON)) {
                btn.setImageResource(R.drawable.flash_torch_d);
            } else if (val.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                btn.setImageResource(R.drawable.flash_torch_d);
            }
        } else {
            btn.setImageResource(R.drawable.flash_torch_d);
        }

        btn = (ImageButton) findViewById(R.id.self_timer_btn);
        int selfTimer = CfManager.getInstance().getCameraSelfTimer();
        // Only 0 or below, 3 and 6 change the icon. Any other value leaves it as it was.
        if (selfTimer <= 0) {
            btn.setImageResource(R.drawable.btn_timer_off);
        } else if (selfTimer == 3) {
            btn.setImageResource(R.drawable.btn_timer_on3);
        } else if (selfTimer == 6) {
            btn.setImageResource(R.drawable.btn_timer_on6);
        }
    }
}
