/*
 * Drives the border sub-menu for the filters editor surface, with three menus for border width,
 * solid color and pattern, each routed by onMenuClick to a color dialog, a pattern list or a seek
 * bar. Color and pattern choices share one preference, PREF_COLLAGE_CAMERA_BG_COLOR, and are
 * pushed straight to the surface background. Width changes go only to the surface and are not
 * saved.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.FiltersEditorGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class FiltersBorderHelper extends PartHelper {

	protected FiltersEditorGLSV surfaceView;
	protected List patterns;

	protected static final int OP_TYPE_BORDERWIDTH = 501;
	protected static final int OP_TYPE_BGPATTERN = 502;
	protected static final int OP_TYPE_BGCOLOR = 503;


	public FiltersBorderHelper(EditorBaseActivityHolder activity, FiltersEditorGLSV surfaceView) {
		// The super constructor calls loadMenus before surfaceView and patterns are assigned
		// below, so loadMenus may only use activity.
		super(activity, surfaceView);
		this.surfaceView = surfaceView;
		// Patterns are loaded once here, and both getPatternSize and the pattern list read this
		// same list.
		patterns = HelperUtils.loadPatterns(0);
	}


	public int getPatternSize() {
		return patterns.size();
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		menus.add(new Menu(activity.getString(R.string.editor_common_width), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDERWIDTH));
		menus.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
		menus.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
		return menus;
	}

	@Override
	protected void onColorChanged(int color){
		// Dropping the alpha byte keeps stored colors at or below 0xFFFFFF, so 0xFF336699 becomes
		// 0x336699 and cannot be mistaken for a pattern code, which starts at 0x1000000.
		color = color & 0xFFFFFF;
		CfManager.getInstance().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", color);
		surfaceView.updateBackground(color);
	}

	@Override
	protected void onOperationClick(int position) {
		curOpIndex = position;
		updateSelectedOp(false);

		switch (curOpType) {
		case OP_TYPE_BGPATTERN:
			// values above 0xFFFFFF encode a pattern index instead of a color
			int patternColor = 0x1000000 + position;
			CfManager.getInstance().setPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", patternColor);
			surfaceView.updateBackground(patternColor);
			break;
		}
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu menu = (IMenu) menus.get(position);
		dismissViewModal();
		switch (menu.getCmd()) {
		case OP_TYPE_BGCOLOR:
			// The default 0x1000010 is above 0xFFFFFF, so with no saved value the
			// background starts as pattern 16, not a color.
			int curColor = CfManager.getInstance().getPrefValue("PREF_COLLAGE_CAMERA_BG_COLOR", 0x1000010);
			showColorPickDialog(curColor);
			break;
		case OP_TYPE_BGPATTERN:
			curOps = patterns;
			showOperationList(OP_TYPE_BGPATTERN);
			break;
		case OP_TYPE_BORDERWIDTH:
			// The seek bar works in tenths of the surface border width, so a width of 0.5 opens
			// the bar at 5, and onProgressChanged divides by 10 to convert back.
			showOperationSb(OP_TYPE_BORDERWIDTH, R.array.collageBorderWidth, new float[]{10 * surfaceView.getBorderWidth()});
			break;
		}
	}

	@Override
	protected void onProgressChanged(float progress) {
		surfaceView.setBorderWidth(progress / 10);
		surfaceView.updateBorderWidth();
	}
}
