/*
 * Drives the mirror camera preview: the constructor builds the 22 mirror operations and restores
 * the chosen mirror and half-effect flag from stored preferences. updateOperations then hands the
 * surface view the current effect, mirror and frame in an order set by that flag. A click on
 * camera_r1_btn opens a grid over the mirror list, and a pick there updates curMirror and the
 * stored position before the base class handles it. Stored positions index the list that
 * loadMirrors builds, and the editor helper reads the same preference key, so both lists share one
 * order.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.CameraBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.support.Constants;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.AbstractMirror;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.DUMirror;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.IMirror;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.LRMirror;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.LuRd;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.M1;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.R41;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.R42;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.R43;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.R44;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.RLMirror;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.Repeat16;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.Repeat4;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.Repeat61;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.Repeat62;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.Repeat9;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatH3;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatH4;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatLR2;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatUD2;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatV3;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.RepeatV4;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.UDMirror;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.UlDr;
import com.fenrotia.photo.blender.mirrorphoto.photolib.CameraBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.photolib.CameraSettingsActivity;
import com.fenrotia.photo.blender.mirrorphoto.photolib.GalleryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MirrorCameraHelper extends CameraBaseHelper{

	/**
	 * Grid type for the mirror list, compared with curOpType in onOperationClick; it must differ
	 * from the base class's own op types, or their clicks would land in this case.
	 */
	private static final int OP_TYPE_MIRROR = 101;
	/**
	 * Filled once in the constructor; each entry's list position equals the index given to it by
	 * setIndex and the value stored under PREF_MIRROR_ID.
	 */
	protected List mirrors;
	private IOperation curMirror;

	public MirrorCameraHelper(CameraBaseActivity activity) {
		super(activity);

		// Turns on the half-effect option; the halfEffect value itself is read from preferences at
		// the end of the constructor.
		enableHalfEffect = true;

		mirrors = loadMirrors();
		
		// The stored index is checked only against the upper bound; an out-of-range value falls
		// back to DEFAULT_MIRROR_ID, the LRMirror entry.
		int mirrorIndex = CfManager.getInstance().getPrefValue(Constants.PREF_MIRROR_ID, Constants.DEFAULT_MIRROR_ID);
		if(mirrorIndex >= mirrors.size()) 
			mirrorIndex = Constants.DEFAULT_MIRROR_ID;
		curMirror = (IOperation) mirrors.get(mirrorIndex);
		// This is the key that onHalfEffectChange writes; it defaults to true when never set.
		halfEffect = CfManager.getInstance().getPrefValue("PREF_EFFECT_HALF", true);
	}
	

	/**
	 * Static, so the list can be built without a helper instance; each call creates new operation
	 * objects.
	 */
	public static List loadMirrors(){
		List mirrors = new ArrayList();
		mirrors.add(new M1());
		mirrors.add(new LRMirror());
		mirrors.add(new RLMirror());
		mirrors.add(new RepeatV3());
		mirrors.add(new RepeatH3());
		mirrors.add(new RepeatV4());
		mirrors.add(new RepeatH4());
		mirrors.add(new UDMirror());
		mirrors.add(new DUMirror());
		mirrors.add(new R41());
		mirrors.add(new R42());
		mirrors.add(new R43());
		mirrors.add(new R44());
		mirrors.add(new LuRd());
		mirrors.add(new UlDr());
		mirrors.add(new RepeatLR2());
		mirrors.add(new RepeatUD2());
		mirrors.add(new Repeat4());
		mirrors.add(new Repeat61());
		mirrors.add(new Repeat62());
		mirrors.add(new Repeat9());
		mirrors.add(new Repeat16());

		int index = 0;
		// Numbers the entries 0 to 21 in list order and calls setIsCamera(true) on each, which the
		// editor's copy of this list does not do.
		for(IOperation mirror : (List<IOperation>) mirrors){
			((IMirror)mirror).setIndex(index);
			((IMirror)mirror).setIsCamera(true);
			++index;
		}
		return mirrors;
	}

	@Override
	protected void goCameraSettings() {
		Intent intent = new Intent(activity, CameraSettingsActivity.class);
		intent.putExtra("INTENT_CAMERA_SETTINGS", 1);
		activity.startActivity(intent);
	}

	@Override
	protected void goGallery(File file) {
		Intent galleryIntent = new Intent(activity, GalleryActivity.class);
		galleryIntent.putExtra("INTENT_FILE", file);
		activity.startActivity(galleryIntent);
	}

	@Override
	public void onBtnClick(int id) {
		// Only the mirror button is handled here: the modal is dismissed first, and the grid state
		// is set in the animation-end callback before showOperationGrid is called.
		if (id == R.id.camera_r1_btn){
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					curOpIndex = mirrors.indexOf(curMirror);
					curOps = mirrors;
					showOperationGrid(OP_TYPE_MIRROR);
				}
			});
		} else {
			super.onBtnClick(id);
		}    
	}

	@Override
	protected void onHalfEffectChange(boolean checked) {
		halfEffect = checked;
		// The value is saved before the rebuild, so the next helper, camera or editor, starts with
		// the same setting.
		CfManager.getInstance().setPrefValue("PREF_EFFECT_HALF", halfEffect);
		updateOperations();
	}

	@Override
	protected void onOperationClick(int position) {
		IOperation operation = (IOperation) curOps.get(position);
		switch (curOpType) {
		case OP_TYPE_MIRROR:
			// Only for the mirror grid: the clicked position is stored as it is, so it names the
			// same mirror in both helpers only while their lists keep one order.
			curMirror = operation;
			CfManager.getInstance().setPrefValue(Constants.PREF_MIRROR_ID, position);
			break;
		default:
			break;
		} 
		super.onOperationClick(position);
	}

	@Override
	public void updateOperations() {
		((AbstractMirror)curMirror).setHalfEffect(halfEffect);
		// The two branches differ only in whether curEffect comes before or after curMirror;
		// curFrame is last in both.
		if(halfEffect){
			mSurfaceView.setOperation(new IOperation[] { curEffect, curMirror, curFrame });
		} else {
			mSurfaceView.setOperation(new IOperation[] { curMirror, curEffect, curFrame });
		}
	}
}
