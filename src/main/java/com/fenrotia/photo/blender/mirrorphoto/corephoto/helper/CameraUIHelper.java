/*
 * Sets up the camera screen's shared interface for either of two activity types: it finds the
 * header, menu and timer views, adds the preview surface that createSurfaceView provides, and
 * wires touch-to-focus on that surface. Exactly one of activity and selfieActivity is set, and
 * every method picks between them with a null check on activity. Taking a picture starts at
 * startTakePicture, either at once or after a countdown that a Timer ticks each second and runs on
 * the UI thread. Tapping the preview maps the touch to a camera focus area, starts an autofocus
 * through manualFocus and shows a focus indicator that a Handler message hides.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CameraUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CameraGLSV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CameraUIHelper extends UIHelper {

    @Override
    protected int getMenuBgColor() {
        return R.color.default_camera_preview_actionbar;
    }

    protected static final String TAG = "CameraUIHelper";

    /**
     * Values for curOpType that mark which config list is open.
     */
    protected static final int TYPE_FLASH_MODE = 21;
    protected static final int TYPE_SELF_TIMER = 22;
    protected static final int TYPE_RESOLUTIONS = 23;
    protected static final int TYPE_MENUS = 24;

    protected CameraGLSV mSurfaceView;

    protected ViewGroup headerLl;
    protected CameraBaseActivity activity;
    /**
     * Set only by the selfie constructor; the other constructor sets activity instead, and the
     * other one stays null.
     */
    protected CameraSelfieBaseActivity selfieActivity;

    protected TextView timerTv;

    protected String[] timerNames;
    protected String[] timerValues;

    private String[] resoNames;
    protected String[] resoValues;

    /**
     * Timer whose task calls runAtFixedRate once per second during a countdown; showTimer replaces
     * it and runAtFixedRate cancels it at zero.
     */
    protected Timer countDownTimer;
    /**
     * Seconds still to display; copied from the self-timer setting in startTakePicture and
     * decremented on each tick.
     */
    protected int countDown;

    public CameraUIHelper(CameraBaseActivity activity) {
        super(activity);
        this.activity = activity;

        timerNames = activity.getResources().getStringArray(R.array.timerNames);
        timerValues = activity.getResources().getStringArray(R.array.timerValues);

        resoNames = activity.getResources().getStringArray(R.array.resolutionNames);
        resoValues = activity.getResources().getStringArray(R.array.resolutionValues);

        timerTv = (TextView) activity.findViewById(R.id.camera_timer);

        headerLl = (ViewGroup) activity.findViewById(R.id.header_ll);
        menusLl = (ViewGroup) activity.findViewById(R.id.menu_ll);
        centerRl = (ViewGroup) activity.findViewById(R.id.center_rl);
        operationsLl = (ViewGroup) activity.findViewById(R.id.operations_ll);

        // An override of createSurfaceView runs here before the subclass's own constructor body,
        // and it must set mSurfaceView, which the next lines add to the layout.
        createSurfaceView();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout containerView = (RelativeLayout) activity.findViewById(R.id.preview_rl);
        // Index 0 puts the preview beneath the other children of preview_rl, so those controls are
        // drawn on top.
        containerView.addView(mSurfaceView, 0, params);

        // The listener field is already set here because instance field initializers run before
        // the constructor body.
        mSurfaceView.setOnTouchListener(mOnSurfaceViewTouchListener);
        menusLl.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));
        headerLl.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));

        mFocusImage = (ImageView) activity.findViewById(R.id.camera_focus);
        try {
            mFocusImage.setImageResource(R.drawable.video_focus);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        mWindowWidth = CameraUtils.getScreenWidth(activity);
        // Indicator size: 64 dp converted to pixels, used to centre and clamp the focus image.
        mFocusWidth = AppUtils.dipToPX(activity, 64);
        cameraMenuNames = new String[]{
                "NULL"
        };
    }

    /**
     * Mirrors the first constructor step for step, but stores the activity in selfieActivity.
     */
    public CameraUIHelper(CameraSelfieBaseActivity activity) {
        super(activity);
        this.selfieActivity = activity;

        timerNames = activity.getResources().getStringArray(R.array.timerNames);
        timerValues = activity.getResources().getStringArray(R.array.timerValues);

        resoNames = activity.getResources().getStringArray(R.array.resolutionNames);
        resoValues = activity.getResources().getStringArray(R.array.resolutionValues);

        timerTv = (TextView) activity.findViewById(R.id.camera_timer);

        headerLl = (ViewGroup) activity.findViewById(R.id.header_ll);
        menusLl = (ViewGroup) activity.findViewById(R.id.menu_ll);
        centerRl = (ViewGroup) activity.findViewById(R.id.center_rl);
        operationsLl = (ViewGroup) activity.findViewById(R.id.operations_ll);

        createSurfaceView();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout containerView = (RelativeLayout) activity.findViewById(R.id.preview_rl);
        containerView.addView(mSurfaceView, 0, params);

        mSurfaceView.setOnTouchListener(mOnSurfaceViewTouchListener);
        menusLl.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));
        headerLl.setBackgroundColor(activity.getResources().getColor(getMenuBgColor()));

        mFocusImage = (ImageView) activity.findViewById(R.id.camera_focus);
        try {
            mFocusImage.setImageResource(R.drawable.video_focus);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        mWindowWidth = CameraUtils.getScreenWidth(activity);
        mFocusWidth = AppUtils.dipToPX(activity, 64);
        cameraMenuNames = new String[]{
                "NULL"
        };
    }

    /**
     * Leaves mSurfaceView unset; subclasses are expected to override it.
     */
    protected void createSurfaceView() {
        return;
    }

    protected void showFlashModes() {
        try {
            if (activity != null) {
                // curOpType is set before showConfigList so the selection is handled as a flash
                // mode; any exception while reading the camera parameters is caught and printed.
                List<String> flashModes = activity.getCamera().getParameters().getSupportedFlashModes();
                String flashMode = CfManager.getInstance().getCameraFlashMode();
                curOpType = TYPE_FLASH_MODE;
                showConfigList(flashModes, flashMode, activity.getString(R.string.title_flash_mode));
            } else {
                List<String> flashModes = selfieActivity.getCamera().getParameters().getSupportedFlashModes();
                String flashMode = CfManager.getInstance().getCameraFlashMode();
                curOpType = TYPE_FLASH_MODE;
                showConfigList(flashModes, flashMode, selfieActivity.getString(R.string.title_flash_mode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showResolutions() {
        curOpType = TYPE_RESOLUTIONS;
        // The stored index defaults to 1 and must be within resoNames, or the array lookup throws.
        int index = CfManager.getInstance().getPrefValue("PREF_RESOLUTION_INDEX", 1);
        String cur = resoNames[index];
        if (activity != null) {
            showConfigList(Arrays.asList(resoNames), cur, activity.getString(R.string.title_resolution));
        } else {
            showConfigList(Arrays.asList(resoNames), cur, selfieActivity.getString(R.string.title_resolution));
        }
    }

    protected void showSelfTimer() {
        curOpType = TYPE_SELF_TIMER;
        // A setting of 0 is shown as the first timer name; any other value n is shown as n
        // followed by "s", e.g. 5 gives "5s".
        int index = CfManager.getInstance().getCameraSelfTimer();
        String cur;
        if (index == 0) {
            cur = timerNames[0];
        } else {
            cur = index + "s";
        }
        if (activity != null) {
            showConfigList(Arrays.asList(timerNames), cur, activity.getString(R.string.title_self_timer));
        } else {
            showConfigList(Arrays.asList(timerNames), cur, selfieActivity.getString(R.string.title_self_timer));
        }
    }

    /**
     * Runs once per timer tick, on the UI thread because it touches views. With countDown 3 the
     * ticks at 0, 1 and 2 seconds show 3, 2 and 1, and the tick at 3 seconds cancels the timer,
     * hides the text and takes the picture.
     */
    protected void runAtFixedRate() {
        ((activity != null) ? activity : selfieActivity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (countDown > 0) {
                    timerTv.setText(countDown + "");
                    countDown--;
                } else {
                    countDownTimer.cancel();
                    timerTv.setVisibility(View.INVISIBLE);

                    takePicture();
                }
            }
        });
    }

    protected void showTimer() {
        ((activity != null) ? activity : selfieActivity).runOnUiThread(new Runnable() {
            public void run() {
                timerTv.setVisibility(View.VISIBLE);
            }
        });

        // Cancels any earlier countdown so two timers never tick the same counter.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new Timer();
        countDownTimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {

                runAtFixedRate();
            }
        }
        // 0为计时器启动后立刻调用run方法
                , 0,// delay the time before task is to be executed.
                1000);// time in milliseconds between successive task executions.
    }

    /**
     * Closes any open modal before the countdown or capture begins.
     */
    public void startTakePicture() {
        dismissViewModal();
        // whether need self-timer
        countDown = CfManager.getInstance().getCameraSelfTimer();
        if (countDown > 0) {
            showTimer();
        } else {
            // take pic directly
            takePicture();
        }
    }

    protected void takePicture() {
        capturePicture();
    }

    protected void capturePicture() {
        // The busy layer is shown before the capture request is made, so it is up while the
        // surface captures.
        showBusyLayer();
        mSurfaceView.requestToCapture();
    }

    private ImageView mFocusImage;
    private int mWindowWidth;
    private int mFocusWidth;
    private Animation mFocusAnimation;
    private static final int HANDLE_HIDE_RECORD_FOCUS = 1;
    /**
     * Created with the no-argument constructor, so it handles messages on the looper of the thread
     * that builds this helper.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case HANDLE_HIDE_RECORD_FOCUS:
                    mFocusImage.setVisibility(View.GONE);
                    break;
            }
        }
    };

    private View.OnTouchListener mOnSurfaceViewTouchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            boolean consumed = true;
            // A tap that closes an open modal only closes it: it triggers no focus and is not consumed.
            if (dismissViewModal()) {
                consumed = false;
            } else {
                // Only ACTION_DOWN starts a focus; the other events of the gesture are still
                // consumed with no action.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        checkCameraFocus(event);
                        break;
                    default:
                        break;
                }
            }
            return consumed;
        }
    };

    protected boolean checkCameraFocus(MotionEvent event) {
        mFocusImage.setVisibility(View.GONE);
        float x = event.getX();
        float y = event.getY();
        float touchMajor = event.getTouchMajor();
        float touchMinor = event.getTouchMinor();

        // Builds a rectangle of the finger's contact size centred on the touch point.
        Rect touchRect = new Rect((int)(x - touchMajor / 2), (int)(y - touchMinor / 2), (int)(x + touchMajor / 2), (int)(y + touchMinor / 2));
        // The rectangle's corners, mapped through the preview's turn, mirror and crop to the
        // -1000..1000 area that Camera.Area uses.
        Point a = mSurfaceView.toCameraArea(touchRect.left, touchRect.top);
        Point b = mSurfaceView.toCameraArea(touchRect.right, touchRect.bottom);
        // Min and max reorder the mapped corners, which the turn or mirror can swap.
        Rect areaRect = new Rect(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.max(a.x, b.x), Math.max(a.y, b.y));
        // Clamps the edges that a touch near the border pushes past the area.
        if (areaRect.right > 1000) {
            areaRect.right = 1000;
        }
        if (areaRect.bottom > 1000) {
            areaRect.bottom = 1000;
        }
        if (areaRect.left < -1000) {
            areaRect.left = -1000;
        }
        if (areaRect.top < -1000) {
            areaRect.top = -1000;
        }
        // A rectangle that clamping or a zero contact size leaves empty starts no focus and
        // returns false.
        if ((areaRect.left < areaRect.right) && (areaRect.top < areaRect.bottom)) {
            ArrayList<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
            // 1000 is the highest weight a Camera.Area accepts.
            focusAreas.add(new Camera.Area(areaRect, 1000));

            // When no focus was started, the indicator stays hidden.
            if (!manualFocus(new Camera.AutoFocusCallback() {
                public void onAutoFocus(boolean success, Camera camera) {
                    mFocusImage.setVisibility(View.GONE);
                }
            }, focusAreas)) {
                mFocusImage.setVisibility(View.GONE);
                return false;
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFocusImage.getLayoutParams();
            // The indicator is offset by half its width from the touch rectangle's left and top
            // edges, e.g. left edge 280 and a 128 px indicator give 216.
            int left  = touchRect.left - mFocusWidth / 2;
            int top  = touchRect.top - mFocusWidth / 2;
            // Keeps the indicator horizontally on screen: negative left becomes 0, and a left that
            // would overrun the width becomes width minus indicator width.
            if (left >= 0) {
                if (left + mFocusWidth > mWindowWidth) {
                    left = mWindowWidth - mFocusWidth ;
                }
            } else {
                left = 0;
            }
            if (top + mFocusWidth > mWindowWidth) {
                top = mWindowWidth - mFocusWidth;
            }
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            mFocusImage.setLayoutParams(layoutParams);
            mFocusImage.setVisibility(View.VISIBLE);
            // The animation is loaded once and reused on later taps.
            if (mFocusAnimation == null) {
                if (activity != null) {
                    mFocusAnimation = AnimationUtils.loadAnimation(activity, R.anim.record_focus);
                } else {
                    mFocusAnimation = AnimationUtils.loadAnimation(selfieActivity, R.anim.record_focus);
                }
            }
            mFocusImage.startAnimation(mFocusAnimation);

            // Hides the indicator after 3.5 s even if the focus callback never fires; an earlier
            // tap's hide is dropped so it cannot cut this one short.
            mHandler.removeMessages(HANDLE_HIDE_RECORD_FOCUS);
            mHandler.sendEmptyMessageDelayed(HANDLE_HIDE_RECORD_FOCUS, 3500);
            return true;
        }
        return false;
    }

    /**
     * set change camera focus and Metering Areas
     */
    protected boolean manualFocus(Camera.AutoFocusCallback autoFocusCallback, List focusAreas) {
        // non-ICS can not support it
        try {
            // The camera comes from whichever activity this helper was built with.
            Camera camera = null;
            if (activity != null) {
                camera = activity.getCamera();
            } else {
                camera = selfieActivity.getCamera();
            }
            if (camera == null)
                return false;

            // Returns true only when an autofocus run was started; no camera, null areas, missing
            // parameters, an older platform or any exception give false.
            Camera.Parameters params = camera.getParameters();
            if (focusAreas == null)
                return false;

            if (null != params && CameraUtils.hasICS()) {
                // Any running focus is stopped before the new areas are applied.
                camera.cancelAutoFocus();
                // Focus and metering areas are each set only when the device supports at least one
                // such area.
                if (params.getMaxNumFocusAreas() > 0)
                    params.setFocusAreas(focusAreas);
                if (params.getMaxNumMeteringAreas() > 0)
                    params.setMeteringAreas(focusAreas);
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                // Parameters are written back before autoFocus so the new areas and auto mode
                // apply to this run; the callback then hides the indicator.
                camera.setParameters(params);
                camera.autoFocus(autoFocusCallback);
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
