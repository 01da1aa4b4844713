/*
 * Base for editor sub-menus that act on a surface and an optional selected overlay. Subclasses
 * supply their menus through loadMenus, which the constructor calls before it looks up the
 * operations and menus containers. showMenu selects an overlay and lists those menus, and onLeave
 * closes any open modal and resets the operation type.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import android.view.ViewGroup;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.UIHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

public class PartHelper extends UIHelper {

	protected EditorBaseGLSV surfaceView;
	protected Overlay selectedOverlay;
	protected List menus;

	public PartHelper(EditorBaseActivityHolder activity, EditorBaseGLSV surfaceView) {
		super(activity);
		this.surfaceView = surfaceView;
		// loadMenus runs here, before any subclass fields are assigned, so overrides must rely
		// only on activity.
		menus = loadMenus();
		operationsLl = (ViewGroup) activity.findViewById(R.id.operations_ll);
		menusLl = (ViewGroup) activity.findViewById(R.id.menus_ll);
	}

	public Overlay getSelectedOverlay() {
		return selectedOverlay;
	}

	@Override
	protected int getMenuBgColor(){
		return R.color.default_sub_editor_actionbar;
	}
	/**
	 * Returns whether dismissViewModal closed something. The overlay is cleared only when nothing
	 * was open, so one call closes an open modal and a later call drops the selection.
	 */
	public boolean onLeave() {
		boolean exec = dismissViewModal();
		curOpType = OP_TYPE_EMPTY;
		if (!exec) {
			selectedOverlay = null;
		}
		return exec;
	}

	public void setSelectedOverlay(Overlay overlay) {
		selectedOverlay = overlay;
	}

	public void showMenu(Overlay overlay) {
		selectedOverlay = overlay;
		curOps = menus;
		showMenuList();
	}

	protected List loadMenus() {
		return new ArrayList();
	}

	/**
	 * With one list it picks uniformly from that list. With several it first picks a list and then
	 * an item, so items in shorter lists are more likely. Null input gives null.
	 */
	public IOperation getRandomOperation(List[] opsArray){
		IOperation ret = null;
		if(opsArray != null){
			if(opsArray.length == 1){
				ret = (IOperation)opsArray[0].get((int)(Math.random() * opsArray[0].size()));
			}else{
				List ops = opsArray[(int)(Math.random() * opsArray.length)];
				ret = (IOperation)ops.get((int)(Math.random() * ops.size()));
			}
		}
		return ret;
	}

}
