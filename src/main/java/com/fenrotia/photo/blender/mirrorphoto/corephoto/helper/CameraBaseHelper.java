/*
 * Runs the camera screen and feeds a CameraGLSV an operation array of [effect, frame] through
 * updateOperations. The constructor chooses where the capture goes: a timestamped file, or a
 * caller's file path or content Uri from an ACTION_IMAGE_CAPTURE intent. Button clicks open popup
 * lists only after the current modal has animated away. The choices are stored through CfManager
 * and pushed to the surface. When the surface delivers a bitmap, processImageReady saves it and
 * then returns it, opens the gallery, or moves to a new file name.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraSettingsActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.GalleryActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CameraUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CameraGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * A {@link CameraBaseHelper} is a helper class for the camera preview of
 * {@link CameraBaseActivity}, shown in a {@link CameraGLSV}.
 * <p>
 * It handles the button clicks of the activity, the popup lists for flash
 * mode, self timer, resolution, effects and frames, and saves the captured
 * image.
 */
public class CameraBaseHelper extends CameraUIHelper implements GLSVListener {

    protected static final String TAG = "CameraBaseHelper";

    /**
     * Every save writes here. After each save it is replaced by a new name when the screen stays
     * open.
     */
    protected File outputFile;
    /**
     * Set only for a content: scheme EXTRA_OUTPUT. The image is then written to outputFile first
     * and copied into this Uri.
     */
    private Uri outputUri;
    private InterstitialAd mInterstitialAd;

    protected List effects, frames;
    /**
     * Both always hold elements of effects and frames, because the popups locate the current one
     * with indexOf.
     */
    protected IOperation curEffect, curFrame;

    /**
     * Whether the saved image is returned to the caller and the activity finished.
     */
    protected boolean doneToFinish;

    public CameraBaseHelper(CameraBaseActivity act) {
        super(act);
        mInterstitialAd = new InterstitialAd(act);
        outputFile = new File(AppUtils.getInstance().getRootFolder(), AppUtils.getTimeStamp()+".jpg");
        effects = HelperUtils.loadEffects(false);
        frames = HelperUtils.loadFrames(20);
        // The first entry of each list is the starting choice, so both loaders must return
        // non-empty lists.
        curEffect = (IOperation) effects.get(0);
        curFrame = (IOperation) frames.get(0);

        if(activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            // INTENT_DONE_TO_FINISH defaults to false when absent.
            doneToFinish = activity.getIntent().getExtras().getBoolean("INTENT_DONE_TO_FINISH");
        }


        Intent intent = activity.getIntent();
        if(intent != null && intent.getAction() != null &&
                intent.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
            Parcelable uri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A capture request from another app always returns the result and finishes, whatever
            // the extra said.
            doneToFinish = true;
            if(uri != null && uri instanceof Uri) {
                Uri targetUri = (Uri)uri;
                if(ContentResolver.SCHEME_CONTENT.equals(targetUri.getScheme())) {
                    this.outputUri = targetUri;
                } else {
                    String outputPath = targetUri.getPath();
                    // A file path is accepted only if it lies outside this app's data directory.
                    // Otherwise the default timestamped file is kept.
                    if(outputPath != null && !isInAppDataDir(new File(outputPath))) {
                        Utils.printLog(TAG, TAG +" outputPath="+outputPath);
                        this.outputFile = new File(outputPath);
                    }
                }
            }else {
                // When no EXTRA_OUTPUT is given, camera_r1_btn is hidden.
                activity.findViewById(R.id.camera_r1_btn).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Both paths are made canonical first, so ".." segments and symlinks are resolved before
     * comparing. With dataDir /data/data/pkg, /data/data/pkg/files/a.jpg matches through the
     * separator-suffixed prefix, but /data/data/pkg2/a.jpg does not. On IOException the path
     * counts as inside, so it is not used.
     */
    private boolean isInAppDataDir(File file) {
        try {
            String dataDir = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    private void copyFileToUri(Context context, Uri targetUri, File source)
            throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(source);
            outputStream = context.getContentResolver()
                    .openOutputStream(targetUri);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns 0 or -1. Both streams are closed in
            // finally, even when a write throws.
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new CameraGLSV(activity, this);
    }

    /**
     * Math.random() is in [0,1), so the cast index is always within 0..size-1. For example, 20
     * frames give 0..19. With several lists, a list is chosen first and then an element from it.
     * An empty chosen list throws IndexOutOfBoundsException.
     */
    public IOperation getRandomOperation(List[] ops) {
        if(ops == null) {
            return null;
        }
        int len = ops.length;
        if(len != 1) {
            int subIndex = (int)(ops.length*Math.random());
            List subList = ops[subIndex];
            return (IOperation)subList.get((int)(subList.size()*Math.random()));
        } else {
            return (IOperation)ops[0].get((int)(ops[0].size()*Math.random()));
        }
    }

    protected void goCameraSettings(){
        activity.startActivity(new Intent(activity, CameraSettingsActivity.class));
    }

    protected void goGallery(File outFile) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", outFile);
        activity.startActivity(intent);
    }

    public void onActivityPause() {
        // The camera is detached before the surface pauses, so the render thread stops using it
        // before the activity releases it.
        mSurfaceView.setCamera(null);
        mSurfaceView.onPause();
    }

    public void onActivityResume(Camera cam) {
        mSurfaceView.setCamera(cam);
        mSurfaceView.onResume();
    }

    public void onBtnClick(int btnId) {
        if(btnId == R.id.camera_switch_btn) {
            switchCamera();
        } else if(btnId == R.id.camera_capture_ib) {
            startTakePicture();
        } else if(btnId == R.id.flash_mode_btn) {
            // Each popup is shown from the dismiss animation's end callback, so only one modal is
            // on screen at a time.
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    showFlashModes();
                };
            });
        } else if(btnId == R.id.camera_resolution_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    showResolutions();
                };
            });
        } else if(btnId == R.id.self_timer_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    showSelfTimer();
                };
            });
        } else if(btnId == R.id.camera_random_btn) {
            randomOperations();
        } else if(btnId == R.id.camera_effect_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    // curOps and curOpIndex are set before the list is shown, so the list can mark
                    // the current effect.
                    curOps = effects;
                    curOpIndex = effects.indexOf(curEffect);
                    // enableHalfEffect chooses the list layout over the grid.
                    if(enableHalfEffect) {
                        showOperationList(OP_TYPE_EFFECT);
                    } else {
                        showOperationGrid(OP_TYPE_EFFECT);
                    }
                }
            });
        } else if(btnId == R.id.camera_frame_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    curOps = frames;
                    curOpIndex = frames.indexOf(curFrame);
                    showOperationGrid(OP_TYPE_FRAME);
                }
            });
        } else if(btnId == R.id.camera_settings_btn) {
            goCameraSettings();
        }
    }

    /**
     * For flash, timer and resolution, the Parameters fetched here are written back to the camera
     * at the end. A menu click returns before that write. Any exception is ignored, so a failure
     * can leave a preference saved without the matching camera change.
     */
    @Override
    protected void onConfigClick(int position) {
        try {
            String value = (String)cfgArrayAdapter.getItem(position);
            Camera camera = activity.getCamera();
            Camera.Parameters params = camera.getParameters();
            Utils.printLog(TAG, "type:"+curOpType+" effect:"+value);
            if(curOpType == TYPE_FLASH_MODE) {
                CfManager.getInstance().setCameraFlashMode(value);
                params.setFlashMode(value);
                activity.updateCameraBtns();
                dismissViewModal();
            } else if(curOpType == TYPE_SELF_TIMER) {
                // timerValues and resoValues run parallel to the adapter items, so the clicked
                // position indexes them directly.
                int selfTimerValue = Integer.parseInt(timerValues[position]);
                CfManager.getInstance().setCameraSelfTimer(selfTimerValue);
                activity.updateCameraBtns();
                dismissViewModal();
            } else if(curOpType == TYPE_RESOLUTIONS) {
                float resoValue = Float.parseFloat(resoValues[position]);
                // The resolution is stored as its list position, not as the scale value.
                CfManager.getInstance().setPrefValue("PREF_RESOLUTION_INDEX", position);
                HelperUtils.adjustResolution(activity, mSurfaceView, resoValue);
            } else if(curOpType == TYPE_MENUS) {
                onMenuClick(position);
                return;
            }
            camera.setParameters(params);
        } catch(Exception e) {
        }
    }

    @Override
    public void onImageReady(final Bitmap bmp) {
        processImageReady(bmp);
    }

    @Override
    public void onImagesLoaded() {
    }

    @Override
    protected void onOperationClick(int position) {
        IOperation op = (IOperation)curOps.get(position);
        switch(curOpType) {
        case OP_TYPE_EFFECT:
            curEffect = op;
            // Preferences store the position in the list, so they depend on the list order staying
            // fixed.
            CfManager.getInstance().setPrefValue("PREF_EFFECT_ID", position);
            break;
        case OP_TYPE_FRAME:
            curFrame = op;
            CfManager.getInstance().setPrefValue("PREF_FRAME_ID", position);
            break;
        }
        curOpIndex = position;
        updateSelectedOp(false);
        // This goes through the possibly overridden updateOperations, so subclasses rebuild their
        // own operation array here.
        updateOperations();
    }

    @Override
    public void onOverlayMove(Overlay overlay) {
    }

    @Override
    public void onOverlayRemoved(Overlay overlay) {
    }

    @Override
    public void onOverlaySelect(Overlay overlay) {
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onSurfaceCreated() {
        updateOperations();
    }

    @Override
    public void onViewReady() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Once the view is ready, the resolution is adjusted on the UI thread at scale 1.
                HelperUtils.adjustResolution(activity, mSurfaceView, 1f);
            }
        });
    }

    /**
     * The work is ordered: rotate for the current orientation, write outputFile, then copy to
     * outputUri if one is set. UI work is posted with runOnUiThread.
     */
    protected void processImageReady(final Bitmap bmp) {
        if(bmp == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideBusyLayer();
                }
            });
        } else {
            try {
                Bitmap rotatedImage = AppUtils.rotateImageIfRequired(bmp, activity.getOrientation());
                AppUtils.getInstance().copyImageToFile(rotatedImage, outputFile);
                if(outputUri != null) {
                    copyFileToUri(activity, outputUri, outputFile);
                }
                if(outputFile != null) {
                    // Kept apart, because outputFile may move on to the next name before this runs.
                    final File savedFile = outputFile;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity,"Image is saved at location "+savedFile.getAbsolutePath()
                                    ,Toast.LENGTH_LONG).show();
                        }
                    });

                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideBusyLayer();
                    }
                });
                // The saved file goes back to the caller under INTENT_FILE with RESULT_OK.
                if(doneToFinish) {
                    Intent data = new Intent();
                    data.putExtra("INTENT_FILE", outputFile);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                } else {
                    // PREF_SHOW_AFTER_CAPTURE defaults to true: finish and open the gallery on
                    // this file. Otherwise a new timestamped name stops the next shot from
                    // overwriting this one.
                    boolean showAfterCapture = CfManager.getInstance().getPrefValue("PREF_SHOW_AFTER_CAPTURE", true);
                    if(showAfterCapture) {
                        activity.finish();
                        goGallery(outputFile);
                    } else {
                        outputFile = new File(AppUtils.getInstance().getRootFolder(), AppUtils.getTimeStamp()+".jpg");
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                // A failed save still frees the screen and says so; the shot can be taken again.
                hideBusyLayer();
                showNotSaved();
            }
        }
    }

    public void randomOperations() {
        dismissViewModal();
        if(effects != null) {
            // The index is drawn from 0..17. It is applied only if it lies inside effects, so with
            // 10 effects a draw of 12 keeps the current effect.
            int randomEffect = (int)(18*Math.random());
            if(randomEffect < effects.size()) {
                curEffect = (IOperation) effects.get(randomEffect);
                CfManager.getInstance().setPrefValue("PREF_EFFECT_ID", effects.indexOf(curEffect));
            }
        }
        if(frames != null) {
            // The frame is drawn from the whole frames list through the single-list branch.
            curFrame = getRandomOperation(new List[]{frames});
            CfManager.getInstance().setPrefValue("PREF_FRAME_ID", frames.indexOf(curFrame));
        }
        updateOperations();
    }

    protected void switchCamera() {
        // The surface is detached and the camera released before the other camera is opened.
        mSurfaceView.setCamera(null);
        mSurfaceView.onPause();
        Camera cam = activity.getCamera();
        CameraUtils.releaseCamera(cam);
        int cameraId = 0;
        int curCameraId = CfManager.getInstance().getCameraId();
        // Back switches to front, and any other stored id switches to back.
        if (curCameraId == CameraInfo.CAMERA_FACING_BACK) {
            cameraId = CameraInfo.CAMERA_FACING_FRONT;
        } else {
            cameraId = CameraInfo.CAMERA_FACING_BACK;
        }
        try {
            cam = CameraUtils.getCameraInstance(cameraId);
            // The new id is stored only after the camera opens; a failed open gives null. On
            // failure the old camera is opened again, so the preview goes on, and the user is told.
            if (cam != null) {
                CfManager.getInstance().setCameraId(cameraId);
            } else {
                cam = CameraUtils.getCameraInstance(curCameraId);
                Toast.makeText(activity, "Camera is not available", Toast.LENGTH_SHORT).show();
            }
            activity.setCamera(cam);
            mSurfaceView.setCamera(cam);
            mSurfaceView.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zoom goes back to 0 for the newly opened camera.
        activity.getZoomSb().setProgress(0);
        activity.updateCameraBtns();
        dismissViewModal();
    }

    public void updateOperations() {
        // The effect is applied before the frame.
        IOperation[] ops = new IOperation[]{curEffect, curFrame};
        mSurfaceView.setOperation(ops);
    }
}
