/*
 * Extends the camera helper with a blender stage. Nine blender operations are built, each flagged
 * for camera use. The saved one is restored from PREF_BLENDER_ID. The camera_r1_btn button opens
 * the blender list, and every other button goes to the base handler. updateOperations places the
 * blender after or before the effect according to halfEffect, and persists that choice when it
 * changes.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.BlenderCameraGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.B1;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderHRect;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderLuRd;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderRC2;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderRR2;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderRepeatLR2;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderRepeatUD2;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderUlDr;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.BlenderVRect;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.IBlender;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link CameraBaseHelper} that adds a blender operation to the camera
 * preview, shown in a {@link BlenderCameraGLSV}.
 * <p>
 * The blender can be chosen from a list, and the effect can be applied
 * either before or after the blender (half effect).
 */
public class CameraBlenderHelper extends CameraBaseHelper {

    /**
     * Identifies the blender list in curOpType, apart from the base effect and frame types.
     */
    private static final int OP_TYPE_BLENDER = 101;

    private List blenders;
    private IOperation curBlender;

    public CameraBlenderHelper(CameraBaseActivity activity) {
        super(activity);
        blenders = loadBlenders();
        // The default is 1, which is BlenderHRect in loadBlenders order. A stored id past the end
        // falls back to 3, which is BlenderRepeatLR2.
        int blenderId = CfManager.getInstance().getPrefValue("PREF_BLENDER_ID", 1);
        if(blenderId >= blenders.size()) {
            blenderId = 3;
        }
        curBlender = (IOperation)blenders.get(blenderId);
        // enableHalfEffect makes the base effect button show a list instead of a grid.
        enableHalfEffect = true;
        halfEffect = CfManager.getInstance().getPrefValue("PREF_BLENDER_EFFECT_HALF", true);
    }

    /**
     * The list order defines the ids stored in PREF_BLENDER_ID. Reordering or inserting entries
     * changes which blender a saved id selects.
     */
    private List loadBlenders() {
        List items = new ArrayList();
        items.add(new B1());
        items.add(new BlenderHRect());
        items.add(new BlenderVRect());
        items.add(new BlenderRepeatLR2());
        items.add(new BlenderRepeatUD2());
        items.add(new BlenderLuRd());
        items.add(new BlenderUlDr());
        items.add(new BlenderRR2());
        items.add(new BlenderRC2());
        // Every blender is put into camera mode before use.
        for(IOperation op: (ArrayList<IOperation>)items) {
            ((IBlender)op).setCamera(true);
        }
        return items;
    }

    @Override
    protected void createSurfaceView() {
        mSurfaceView = new BlenderCameraGLSV(activity, this);
    }

    @Override
    public void onBtnClick(int btnId) {
        if(btnId == R.id.camera_r1_btn) {
            dismissViewModal(new AnimatorListenerAdapter(){
                public void onAnimationEnd(Animator animation) {
                    curOpIndex = blenders.indexOf(curBlender);
                    curOps = blenders;
                    showOperationList(OP_TYPE_BLENDER);
                }
            });
        } else {
            super.onBtnClick(btnId);
        }
    }

    @Override
    protected void onHalfEffectChange(boolean halfValue) {
        // The new value is saved and the operation array rebuilt at once.
        halfEffect = halfValue;
        CfManager.getInstance().setPrefValue("PREF_BLENDER_EFFECT_HALF", halfEffect);
        updateOperations();
    }

    @Override
    protected void onOperationClick(int position) {
        IOperation op = (IOperation)curOps.get(position);
        switch(curOpType) {
        case OP_TYPE_BLENDER:
            curBlender = op;
            // This sets the blender first. The base call then updates curOpIndex and calls the
            // overridden updateOperations, so the new blender reaches the surface. The base switch
            // does nothing for this type.
            CfManager.getInstance().setPrefValue("PREF_BLENDER_ID", position);
            break;
        }
        super.onOperationClick(position);
    }

    @Override
    public void updateOperations() {
        ((IBlender)curBlender).setHalfEffect(halfEffect);
        IOperation[] ops = null;
        // If halfEffect is true the order is [effect, blender, frame], otherwise [blender, effect,
        // frame]. The frame always comes last.
        if(halfEffect) {
            ops = new IOperation[]{curEffect, curBlender, curFrame};
        } else {
            ops = new IOperation[]{curBlender, curEffect, curFrame};
        }
        mSurfaceView.setOperation(ops);
    }

}
