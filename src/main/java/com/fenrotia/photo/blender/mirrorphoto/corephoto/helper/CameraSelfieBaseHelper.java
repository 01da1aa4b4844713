/*
 * Drives the selfie camera's filtered preview and capture for a CameraSelfieBaseActivity. It keeps
 * the current effect and frame and sends them as a pair to the GL surface view. It acts on the
 * activity's button ids by opening popups, switching cameras or picking at random. Settings chosen
 * in the popups are stored through CfManager and applied to the camera parameters. A rendered
 * bitmap from the surface is rotated, saved to a timestamped file, and for capture requests
 * returned to the caller before the activity finishes.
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
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.GalleryActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CameraUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CameraGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * show filter effect
 */
public class CameraSelfieBaseHelper extends CameraUIHelper implements GLSVListener {

    protected static final String TAG = "CameraBaseHelper";

    /**
     * Name for the next saved picture. It is replaced with a new timestamp only after a successful
     * save.
     */
    protected File outputFile = new File(AppUtils.getInstance().getRootFolder(),AppUtils.getTimeStamp() + ".jpg");
    /**
     * curEffect and curFrame are the two operations applied at once. updateOperations sends them
     * effect first.
     */
    protected IOperation curEffect;
    protected IOperation curFrame;
    /**
     * When true, a finished capture ends the activity with a result. It comes from an extra, or is
     * forced on by an image-capture intent.
     */
    protected boolean doneToFinish;
    /**
     * The constructor takes the first entry of each list as the starting choice, so both lists
     * need at least one entry.
     */
    protected List effects = HelperUtils.loadEffects(false);
    protected List frames = HelperUtils.loadFrames(20);

    public CameraSelfieBaseHelper(CameraSelfieBaseActivity activity) {
        super(activity);
        curEffect = (IOperation) effects.get(0);
        curFrame = (IOperation) frames.get(0);

        if ((activity.getIntent() != null) && (activity.getIntent().getExtras() != null)) {
            doneToFinish = activity.getIntent().getExtras().getBoolean("INTENT_DONE_TO_FINISH");
        }

        Intent intent = activity.getIntent();
        // An image-capture request always finishes after saving. Without a Uri output extra,
        // camera_r1_btn is hidden.
        if ((intent != null) && (intent.getAction() != null)
                && intent.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE)) {
            Parcelable p = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            doneToFinish = true;
            if ((p != null) && (p instanceof Uri)) {
                Utils.printLog(TAG, "CameraBaseHelper outputUri=" + p);
            } else {
                activity.findViewById(R.id.camera_r1_btn).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Copies the saved file into the caller's Uri in 1024-byte chunks. Both streams are closed in
     * finally even if the copy throws, and an IOException goes back to processImageReady.
     */
    private void copyFileToUri(Context context, Uri dstUri, File srcFile)
            throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(srcFile);

            ContentResolver cr = context.getContentResolver();
            out = cr.openOutputStream(dstUri);

            int read = 0;
            byte[] bytes = new byte[1024];

            while ((read = in.read(bytes)) > 0) {
                out.write(bytes, 0, read);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new CameraGLSV(selfieActivity, this);
    }

    /**
     * Picks a random list, then a random index in it. With exactly one list the list pick is
     * skipped. Math.random() is below 1, so three lists give a listIndex of 0 to 2. Null input
     * returns null.
     */
    public IOperation getRandomOperation(List[] ops) {
        IOperation op = null;
        if (ops != null) {
            if (ops.length != 1) {
                int listIndex = (int) (Math.random() * ops.length);
                List list = ops[listIndex];
                int index = (int) (Math.random() * list.size());

                op = (IOperation) list.get(index);
            } else {
                int index = (int) (Math.random() * ops[0].size());
                op = (IOperation) ops[0].get(index);
            }
        }
        return op;
    }

    protected void goCameraSettings() {
        goGallery();
    }

    protected void goGallery() {
        Intent intent = new Intent(selfieActivity, GalleryActivity.class);
        selfieActivity.startActivity(intent);
    }

    /**
     * The file goes in as a Serializable extra under INTENT_FILE.
     */
    protected void goGallery(File file) {
        Intent intent = new Intent(selfieActivity, GalleryActivity.class);
        intent.putExtra("INTENT_FILE", file);
        selfieActivity.startActivity(intent);
    }

    /**
     * Detaches the camera from the surface before pausing it; the activity releases the camera
     * afterwards.
     */
    public void onActivityPause() {
        mSurfaceView.setCamera(null);
        mSurfaceView.onPause();
    }

    public void onActivityResume(Camera camera) {
        mSurfaceView.setCamera(camera);
        mSurfaceView.onResume();
    }

    public void onBtnClick(int viewId) {
        if (viewId == R.id.camera_switch_btn) {
            switchCamera();
        } else if (viewId == R.id.camera_capture_ib) {
            startTakePicture();
        } else if (viewId == R.id.flash_mode_btn) {
            // Each popup opens only after the current one's dismiss animation ends, so the new one
            // appears after the old has gone.
            dismissViewModal(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    showFlashModes();
                }
            });
        } else if (viewId == R.id.camera_resolution_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    showResolutions();
                }
            });
        } else if (viewId == R.id.self_timer_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    showSelfTimer();
                }
            });
        } else if (viewId == R.id.camera_random_btn) {
            randomOperations();
        } else if (viewId == R.id.camera_effect_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // curOps and curOpIndex tell the shared list what to show and what to
                    // highlight. onOperationClick reads them back.
                    curOps = effects;
                    curOpIndex = effects.indexOf(curEffect);
                    showOperationList(OP_TYPE_EFFECT);
                }
            });
        } else if (viewId == R.id.camera_frame_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    curOps = frames;
                    curOpIndex = frames.indexOf(curFrame);
                    showOperationGrid(OP_TYPE_FRAME);
                }
            });
        } else if (viewId == R.id.camera_settings_btn) {
            goCameraSettings();
        }
    }

    /**
     * when user click the config item in the list, this method will be executed
     */
    @Override
    protected void onConfigClick(int position) {
        try {
            // For flash, the item text is the camera's mode value. Timer and resolution instead
            // use the position to index timerValues and resoValues.
            String val = (String) cfgArrayAdapter.getItem(position);
            Camera camera = selfieActivity.getCamera();
            Camera.Parameters params = camera.getParameters();
            Utils.printLog(TAG, "type:" + curOpType + " effect:" + val);
            if (curOpType == TYPE_FLASH_MODE) {
                CfManager.getInstance().setCameraFlashMode(val);
                params.setFlashMode(val);
                selfieActivity.updateCameraBtns();
                dismissViewModal();
            } else if (curOpType == TYPE_SELF_TIMER) {
                int timer = Integer.parseInt(timerValues[position]);
                CfManager.getInstance().setCameraSelfTimer(timer);
                selfieActivity.updateCameraBtns();
                dismissViewModal();
            } else if (curOpType == TYPE_RESOLUTIONS) {
                float rate = Float.parseFloat(resoValues[position]);
                CfManager.getInstance().setPrefValue("PREF_RESOLUTION_INDEX", position);
                HelperUtils.adjustResolution(selfieActivity, mSurfaceView, rate);
            } else if (curOpType == TYPE_MENUS) {
                onMenuClick(position);
                return;
            }

            // Only the flash branch changed params. The other branches apply the unchanged values
            // again. Any exception here, such as a null camera, is swallowed.
            camera.setParameters(params);
        }catch (Exception ex){}
    }

    @Override
    public void onImageReady(final Bitmap renderedImage) {
        processImageReady(renderedImage);
    }

    @Override
    public void onImagesLoaded() {
    }

    @Override
    protected void onOperationClick(int index) {
        // The index is stored as the preference id. An unknown type only moves the highlight.
        IOperation op = (IOperation) curOps.get(index);
        switch (curOpType) {
            case OP_TYPE_EFFECT:
                curEffect = op;
                CfManager.getInstance().setPrefValue("PREF_EFFECT_ID", index);
                break;
            case OP_TYPE_FRAME:
                curFrame = op;
                CfManager.getInstance().setPrefValue("PREF_FRAME_ID", index);
                break;
            default:
        }
        this.curOpIndex = index;
        updateSelectedOp(false);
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
        // Sends the current effect and frame once the surface is created.
        updateOperations();
    }

    @Override
    public void onViewReady() {
        // Adjusting the resolution touches views, so it is posted to the UI thread with rate 1.
        selfieActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HelperUtils.adjustResolution(selfieActivity, mSurfaceView, 1f);
            }
        });
    }

    /**
     * UI steps are posted with runOnUiThread, so this method may run off the UI thread.
     */
    protected void processImageReady(final Bitmap renderedImage) {

        // A null image only hides the busy layer. Nothing is saved and the file name stays the
        // same.
        if (renderedImage == null) {
            selfieActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideBusyLayer();
                }
            });
        } else {
            try {
                // Uses the angle recorded by the activity's orientation listener.
                Bitmap rotatedBitmap = AppUtils.rotateImageIfRequired(renderedImage, selfieActivity.getOrientation());
                AppUtils.getInstance().copySelfieCameraFromIntentImageToFile(selfieActivity, rotatedBitmap, outputFile);
                if (outputFile != null) {
                    // Kept apart, because outputFile moves on to the next name before this runs.
                    final File savedFile = outputFile;
                    selfieActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(selfieActivity, "Image is saved at location " + savedFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                selfieActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideBusyLayer();
                    }
                });

                if (doneToFinish) {
                    Intent oldIntent = selfieActivity.getIntent();
                    Uri outputUri = oldIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    // With an output Uri, the saved file's bytes are also copied there.
                    if (outputUri != null) {
                        copyFileToUri(selfieActivity, outputUri, outputFile);
                    }

                    // A capture request without a Uri gets the standard small bitmap as "data"
                    // (at most 256 px a side, to fit in the result); the result carries the File
                    // either way.
                    if ((outputUri == null) && MediaStore.ACTION_IMAGE_CAPTURE.equals(oldIntent.getAction())) {
                        // Example: 2048x1536 gives scale 0.125 and a 256x192 bitmap. Images whose
                        // longer side is 256 or less keep scale 1.
                        float scale = Math.min(1f, 256f / Math.max(rotatedBitmap.getWidth(), rotatedBitmap.getHeight()));
                        Intent newIntent = new Intent("inline-data").putExtra("data",
                                Bitmap.createScaledBitmap(rotatedBitmap, Math.round(rotatedBitmap.getWidth() * scale),
                                        Math.round(rotatedBitmap.getHeight() * scale), true)).putExtra("INTENT_FILE", outputFile);
                        selfieActivity.setResult(Activity.RESULT_OK, newIntent);
                    } else {
                        Intent newIntent = new Intent();
                        newIntent.putExtra("INTENT_FILE", outputFile);
                        selfieActivity.setResult(Activity.RESULT_OK, newIntent);
                    }
                    // Finishing here returns control to the caller with the result set just above.
                    selfieActivity.finish();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed save still frees the screen and says so. On IOException the file name
                // is kept, so the next capture reuses it.
                hideBusyLayer();
                selfieActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(selfieActivity, "Image is not saved", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            // Reached only after a non-null image saved without an IOException.
            outputFile = new File(AppUtils.getInstance().getRootFolder(), AppUtils.getTimeStamp() + ".jpg");
        }
    }

    /**
     * Picks a new effect and frame and stores their indices. Called from the random button and
     * from the activity's shake listener.
     */
    public void randomOperations() {
        dismissViewModal();

        if (effects != null) {
            // Gives an index from 0 to 17. If it is past the end of the list, the current effect
            // is kept.
            int effectIndex = (int) (18 * Math.random());
            if (effectIndex < effects.size()) {
                curEffect = (IOperation) effects.get(effectIndex);
                CfManager.getInstance().setPrefValue("PREF_EFFECT_ID", effects.indexOf(curEffect));
            }
        }

        if (frames != null) {
            // Wrapping frames as one list makes getRandomOperation pick straight from it.
            curFrame = getRandomOperation(new List[]{frames});
            CfManager.getInstance().setPrefValue("PREF_FRAME_ID", frames.indexOf(curFrame));
        }

        updateOperations();
    }

    /**
     * Releases the current camera and opens the opposite facing one. The stored id changes only
     * when the camera opened (a failed open gives null); else the old one is opened again and the
     * user is told. Zoom resets to 0 because the zoom ranges may differ.
     */
    protected void switchCamera() {
        // Detaches the surface before releasing the camera, the same order onActivityPause uses.
        mSurfaceView.setCamera(null);
        mSurfaceView.onPause();
        CameraUtils.releaseCamera(selfieActivity.getCamera());

        int cameraId;
        int curCameraId = CfManager.getInstance().getCameraId();
        // Any id other than back switches to back.
        if (curCameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
            cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else {
            cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }

        try {
            Camera camera = CameraUtils.getCameraInstance(cameraId);
            if (camera != null) {
                CfManager.getInstance().setCameraId(cameraId);
            } else {
                camera = CameraUtils.getCameraInstance(curCameraId);
                Toast.makeText(selfieActivity, "Camera is not available", Toast.LENGTH_SHORT).show();
            }
            selfieActivity.setCamera(camera);
            mSurfaceView.setCamera(camera);
            mSurfaceView.onResume();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs even when opening threw, so the zoom bar starts at 0 and the buttons are refreshed.
        selfieActivity.getZoomSb().setProgress(0);
        selfieActivity.updateCameraBtns();
        dismissViewModal();
    }

    /**
     * Sends the effect and frame together as a two-element array, effect first.
     */
    public void updateOperations() {
        mSurfaceView.setOperation(new IOperation[]{curEffect, curFrame});
    }

}
