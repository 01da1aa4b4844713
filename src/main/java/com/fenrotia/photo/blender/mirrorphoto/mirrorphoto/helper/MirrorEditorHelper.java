/*
 * Drives the mirror photo editor: the constructor builds the 22 mirror operations and restores the
 * chosen mirror and half-effect flag from the preferences the camera helper also uses. The menu
 * row built in loadMenus leads to a mirror grid or an effect list, and picks in the mirror grid
 * update curMirror and the stored position before the base class runs. updateOperations sends the
 * surface view the effect, mirror and frame in an order set by the half-effect flag. It is called
 * from onSurfaceCreated and again on each toggle.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.support.Constants;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.MirrorGLSV;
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
import com.fenrotia.photo.blender.mirrorphoto.photolib.helper.PhotoEditorBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class MirrorEditorHelper extends PhotoEditorBaseHelper {
	/**
	 * Menu command and grid type for the mirrors, matched in both onMenuClick and
	 * onOperationClick; it must not equal any base op type.
	 */
	private static final int OP_TYPE_MIRROR = 101;
	/**
	 * Built once in the constructor; list position equals the index set on each entry and the
	 * value stored under PREF_MIRROR_ID.
	 */
	private List mirrors;
	private IOperation curMirror;
	
	

	public MirrorEditorHelper(EditorBaseActivityHolder activity) {
		super(activity);
		enableHalfEffect = true;
		mirrors = loadMirrors();
		// The stored position is used directly as the list index; the camera helper writes the
		// same key, so both lists must keep one order.
		curMirror = (IOperation) mirrors.get( CfManager.getInstance().getPrefValue( Constants.PREF_MIRROR_ID, Constants.DEFAULT_MIRROR_ID ) );
		halfEffect =  CfManager.getInstance().getPrefValue("PREF_EFFECT_HALF", true);
	}

	/**
	 * Same order as MirrorCameraHelper.loadMirrors, but private and without the setIsCamera(true)
	 * call.
	 */
	private List loadMirrors() {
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
		for(IOperation mirror : (List<IOperation>) mirrors){
			((IMirror)mirror).setIndex(index);
			index++;
		}

		return mirrors;
	}


	@Override
	protected void createSurfaceView(EditorBaseGLSV mSurfaceView) {
		// The surface view passed in is not used; a MirrorGLSV built from the activity and this
		// helper goes to the base class instead.
		super.createSurfaceView(new MirrorGLSV(activity, this));
	}

	@Override
	protected List loadMenus() {
		List operations = new ArrayList();

		// Each menu command routes through onMenuClick: OP_TYPE_MIRROR opens the mirror grid and
		// OP_TYPE_EFFECT the effect list; frame, resolution and text go to the base class.
		operations.add(new Menu(activity.getString(R.string.editor_mirror_name), "thumbs/menus/mirror.jpg", null, OP_TYPE_MIRROR));

		operations.add(new Menu(activity.getString(R.string.editor_common_effect), "thumbs/menus/menu_effect.png",
				null, OP_TYPE_EFFECT));
		operations.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png",
				null, OP_TYPE_FRAME));
		operations.add(new Menu(activity.getString(R.string.editor_common_reso), "thumbs/menus/menu_reso.png",
				null, OP_TYPE_RESOLUTION));
		operations.add(new Menu(activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png",
				null, OP_TYPE_TEXT));

		return operations;
	}

	@Override
	protected void onHalfEffectChange(boolean checked) {
		halfEffect = checked;
		// This is the same key the constructor reads, so the choice carries over to the next
		// helper; the chain is rebuilt right after.
		CfManager.getInstance().setPrefValue("PREF_EFFECT_HALF", halfEffect);
		updateOperations();
	}

	@Override
	protected void onMenuClick(int position) {
		// position indexes menus, and the switch goes by the menu's command rather than by its
		// position.
		IMenu menu = (IMenu) menus.get(position);
		switch (menu.getCmd()) {
		case OP_TYPE_EFFECT:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Both branches set curOps and curOpIndex inside the animation-end callback
					// and only then open the list or grid; indexOf gives -1 for an item not in the
					// list.
					curOps = effects;
					curOpIndex = effects.indexOf(curEffect);
					showOperationList(OP_TYPE_EFFECT);
				}
			});
			break;
		case OP_TYPE_MIRROR:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					curOps = mirrors;
					curOpIndex = mirrors.indexOf(curMirror);
					showOperationGrid(OP_TYPE_MIRROR);
				}
			});
			break;
		default:
			super.onMenuClick(position);
		}
	}

	@Override
	protected void onOperationClick(int position) {
		IOperation operation = (IOperation) curOps.get(position);
		switch (curOpType) {
		case OP_TYPE_MIRROR:
			// Mirror grid only: the position is saved unchanged and later read as a list index by
			// both helpers' constructors.
			curMirror = operation;
			CfManager.getInstance().setPrefValue(Constants.PREF_MIRROR_ID, position);
			break;
		default:
			break;
		}
		// Runs after the mirror choice is recorded, so base handling sees the new curMirror.
		super.onOperationClick(position);
	}

	@Override
	public void onSurfaceCreated() {
		super.onSurfaceCreated();
		// The first chain is sent only once the base surface setup is done; the constructor does
		// not call updateOperations.
		updateOperations();
	}

	@Override
	public void updateOperations() {
		((AbstractMirror)curMirror).setHalfEffect(halfEffect);
		// As in the camera helper, the flag only decides whether curEffect precedes or follows
		// curMirror; curFrame is last either way.
		if(halfEffect){
			surfaceView.setOperation(new IOperation[] { curEffect, curMirror, curFrame });
		} else {
			surfaceView.setOperation(new IOperation[] { curMirror, curEffect, curFrame });
		}
	}
}
