/*
 * Uses a BlenderCameraGLSV for the preview and adds a button that opens the blender effect list.
 * Other clicks go to the base helper. The half-effect toggle is stored as a preference and applied
 * to the surface at once.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.BlenderCameraGLSV;

public class CameraSelfieHelper extends CameraSelfieBaseHelper {

    public CameraSelfieHelper(CameraSelfieBaseActivity activity) {
        super(activity);
    }

    @Override
    protected void createSurfaceView() {
        // Uses the inherited activity field as context and falls back to selfieActivity when it is
        // null.
        if(activity != null){
            mSurfaceView = new BlenderCameraGLSV(activity, this);
        }else {
            mSurfaceView = new BlenderCameraGLSV(selfieActivity, this);
        }
    }

    @Override
    public void onBtnClick(int viewId) {
        if (viewId == R.id.camera_r1_btn) {
            dismissViewModal(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    showOperationList(101); // blender effect list
                }
            });
        } else {
            super.onBtnClick(viewId);
        }
    }

    @Override
    protected void onHalfEffectChange(boolean value) {
        // Stored under PREF_BLENDER_EFFECT_HALF, then the current effect and frame are sent again
        // so the surface picks up the change.
        halfEffect = value;
        CfManager.getInstance().setPrefValue("PREF_BLENDER_EFFECT_HALF", value);
        updateOperations();
    }

}
