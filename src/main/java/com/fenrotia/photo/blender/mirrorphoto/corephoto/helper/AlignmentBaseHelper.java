/*
 * Shows the loaded image in an AlignmentBaseGLSV, with an empty menu list and a bottom hint. When
 * the surface returns the rendered bitmap, onImageReady writes it to outputFile. The inherited
 * flags goingToFinish and doneToFinish then choose the next step: set RESULT_OK for the caller, or
 * start the destination activity with the file. The launching intent's extras pick that
 * destination and decide whether this activity finishes itself.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoAlignmentBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoEditorBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.AlignmentBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link PhotoEditorBaseHelper} for photo alignment. It shows the image
 * in an {@link AlignmentBaseGLSV}, saves the result to the output file and
 * then either returns to the caller or opens the destination activity.
 */
public class AlignmentBaseHelper extends PhotoEditorBaseHelper {

    private Class destActivityClass;
    private boolean finishItself;

    public AlignmentBaseHelper(PhotoEditorBaseActivity activity) {
        super(activity);
        // The extras are read without a null check, so the launching intent must carry a Bundle
        // even when no destination is given.
        destActivityClass = (Class)activity.getIntent().getExtras().getSerializable("INTENT_DEST_ACTIVITY");
        // If the INTENT_FINISH_ITSELF extra is missing, finishItself defaults to true.
        finishItself = activity.getIntent().getExtras().getBoolean("INTENT_FINISH_ITSELF", true);
        showText(activity.getString(R.string.alignment_bottom_text));
    }

    @Override
    protected void createSurfaceView(EditorBaseGLSV glsv) {
        surfaceView = new AlignmentBaseGLSV(activity, this);
    }
    
    protected void gotoActivity(final Class toClass) {
        Intent intent = new Intent(activity, toClass);
        // The saved image goes out as a one-element array under INTENT_FILES. A fresh timestamped
        // .jpg in the root folder goes under INTENT_FILE as a target for the next screen's own
        // output.
        intent.putExtra("INTENT_FILES", new File[] {outputFile});
        File copyFile = new File(AppUtils.getInstance().getRootFolder(), AppUtils.getTimeStamp()+".jpg");
        intent.putExtra("INTENT_FILE", copyFile);
        activity.startActivityForResult(intent, PhotoAlignmentBaseActivity.REQUEST_FURTHER_PROCESS);
    }

    @Override
    protected List loadMenus() {
        return new ArrayList();
    }
    
    @Override
    public void onImageReady(final Bitmap bmp) {
        // A null bitmap is ignored entirely: nothing is saved and the screen is not reset.
        if(bmp != null) {
            try {
                AppUtils.getInstance().copyImageToFile(bmp, outputFile);
                if(goingToFinish) {
                    if(doneToFinish) {
                        activity.setResult(Activity.RESULT_OK);
                    } else {
                        gotoActivity(destActivityClass);
                    }
                    // The flag is cleared after one use, so the next image that arrives only
                    // resets to home.
                    goingToFinish = false;
                    if(finishItself) {
                        activity.finish();
                    }
                    resetToHome();
                } else {
                    resetToHome();
                }
            } catch(Exception e) {
                // A failed save or a missing destination frees the screen, leaves it open and says
                // so.
                hideBusyLayer();
                resetToHome();
                showNotSaved();
            }
        }

    }
}
