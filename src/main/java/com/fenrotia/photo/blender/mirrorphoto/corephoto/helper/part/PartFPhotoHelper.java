/*
 * Edits the overlay chosen through showMenu: removing it, moving it up or down a layer, rotating
 * it by a fixed step either way, or resizing it. Most menu taps act on selectedOverlay at once
 * through the surface. Size instead opens a seek bar, and onProgressChanged maps its progress back
 * to a uniform scale.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartFPhotoHelper extends PartHelper {

	private static final int OP_TYPE_REMOVE = 501;
	private static final int OP_TYPE_UP = 502;
	private static final int OP_TYPE_DOWN = 503;
	private static final int OP_TYPE_SIZE = 504;
	private static final int OP_TYPE_RIGHT_ROTATE = 505;
	private static final int OP_TYPE_LEFT_ROTATE = 506;


	public PartFPhotoHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView) {
		super(activity, surfaceView);
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		menus.add(new Menu(activity.getString(R.string.editor_action_remove), "thumbs/menus/text_remove.png", null, OP_TYPE_REMOVE));
		menus.add(new Menu(activity.getString(R.string.editor_action_up), "thumbs/menus/layer_up.png", null, OP_TYPE_UP));
		menus.add(new Menu(activity.getString(R.string.editor_action_down), "thumbs/menus/layer_down.png", null, OP_TYPE_DOWN));
		menus.add(new Menu(activity.getString(R.string.editor_action_left), "thumbs/menus/menu_rotate_left.png", null, OP_TYPE_LEFT_ROTATE));
		menus.add(new Menu(activity.getString(R.string.editor_action_right), "thumbs/menus/menu_rotate_right.png", null, OP_TYPE_RIGHT_ROTATE));
		menus.add(new Menu(activity.getString(R.string.editor_action_size), "thumbs/menus/menu_reso.png", null, OP_TYPE_SIZE));


		return menus;
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu menu = (IMenu) menus.get(position);
		dismissViewModal();
		// Every case uses selectedOverlay, so showMenu or setSelectedOverlay must have set it
		// first.
		switch (menu.getCmd()) {
		case OP_TYPE_REMOVE:
			surfaceView.removeOverlay(selectedOverlay);
			break;
		case OP_TYPE_UP:
			surfaceView.liftUpOverlay(selectedOverlay);
			break;
		case OP_TYPE_DOWN:
			surfaceView.putDownOverlay(selectedOverlay);
			break;
		case OP_TYPE_SIZE:
			// Scale maps to progress as (scale - 0.5) / 3, so a scale of 2 opens the bar at 0.5,
			// the inverse of onProgressChanged.
			showOperationSb(OP_TYPE_SIZE, R.array.overlaySize, new float[]{(selectedOverlay.getScaleX() - 0.5f) / 3f});
			break;
		case OP_TYPE_RIGHT_ROTATE:
			// Each tap adds 0.08 to the angle and the left case subtracts the same step;
			// requestRender makes the change visible.
			float angle = (float) (selectedOverlay.getAngle() + 0.08);
			selectedOverlay.setAngle(angle);
			surfaceView.requestRender();
			break;
		case OP_TYPE_LEFT_ROTATE:
			float leftAngle = (float) (selectedOverlay.getAngle() - 0.08);
			selectedOverlay.setAngle(leftAngle);
			surfaceView.requestRender();
			break;

		}
	}

	@Override
	protected void onProgressChanged(float progress) {
		// Progress 0 gives a scale of 0.5 and progress 1 gives 3.5. X and Y get the same value, so
		// the overlay keeps its proportions.
		float value = 0.5f + progress * 3f;
		selectedOverlay.setScaleX(value);
		selectedOverlay.setScaleY(value);
		surfaceView.requestRender();
	}
}
