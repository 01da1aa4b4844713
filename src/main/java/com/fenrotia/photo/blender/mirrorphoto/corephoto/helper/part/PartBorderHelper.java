/*
 * Handles the collage editor's border sub-menu: width, corner radius, background color and
 * background pattern. Each menu tap closes the current modal. For every menu except color, the
 * seek bar or pattern grid opens only after the close animation ends. Chosen values go to the
 * surface and are saved under PREF_COLLAGE_BG_* preferences, and each applied change calls
 * requestRender so the surface redraws.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CollageEditorGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;

public class PartBorderHelper extends PartHelper {

	protected CollageEditorGLSV surfaceView;
	protected List patterns;

	protected static final int OP_TYPE_BORDER_WIDTH = 501;
	protected static final int OP_TYPE_BORDER_RADIUS = 502;
	protected static final int OP_TYPE_BGPATTERN = 503;
	protected static final int OP_TYPE_BGCOLOR = 504;


	public PartBorderHelper(EditorBaseActivityHolder activity, CollageEditorGLSV surfaceView) {
		super(activity, surfaceView);
		this.surfaceView = surfaceView;
		patterns = HelperUtils.loadPatterns(0);
	}


	public int getPatternSize() {
		return patterns.size();
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		menus.add(new Menu(activity.getString(R.string.editor_common_width), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER_WIDTH));
		menus.add(new Menu(activity.getString(R.string.editor_common_radius), "thumbs/menus/menu_border.png", null, OP_TYPE_BORDER_RADIUS));
		menus.add(new Menu(activity.getString(R.string.editor_common_color), "thumbs/menus/menu_color.png", null, OP_TYPE_BGCOLOR));
		menus.add(new Menu(activity.getString(R.string.editor_common_pattern), "thumbs/menus/menu_pattern.png", null, OP_TYPE_BGPATTERN));
		return menus;
	}

	@Override
	protected void onOperationClick(int position) {
		curOpIndex = position;
		updateSelectedOp(false);

		switch (curOpType) {
		case OP_TYPE_BGPATTERN:
			// values above 0xFFFFFF encode a pattern index instead of a color
			int patternColor = 0x1000000 + position;
			CfManager.getInstance().setPrefValue("PREF_COLLAGE_BG_COLOR", patternColor);
			surfaceView.updateBackground(patternColor);
			surfaceView.requestRender();
			break;
		}
	}
	@Override
	protected void onColorChanged(int color){
		// Stripping alpha keeps colors in the range 0 to 0xFFFFFF, so they never collide with
		// pattern codes from 0x1000000 up.
		color = color & 0xFFFFFF;
		CfManager.getInstance().setPrefValue("PREF_COLLAGE_BG_COLOR", color);
		surfaceView.updateBackground(color);
		surfaceView.requestRender();
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu menu = (IMenu) menus.get(position);
		switch (menu.getCmd()) {
		case OP_TYPE_BGCOLOR:
			dismissViewModal();
			// With nothing saved, the dialog opens on 0x1000010, which is pattern code 16 rather
			// than a color.
			int curColor = CfManager.getInstance().getPrefValue("PREF_COLLAGE_BG_COLOR", 0x1000010);
			showColorPickDialog(curColor);
			break;
		case OP_TYPE_BORDER_RADIUS:
			// The seek bar is created in the animation-end callback, so it appears only after the
			// modal has finished closing.
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Radius maps to progress as radius divided by 0.2, so a radius of 0.1 opens
					// the bar at 0.5, and onProgressChanged reverses this with progress times 0.2.
					showOperationSb(OP_TYPE_BORDER_RADIUS, R.array.collageBorderRadius, new float[]{(surfaceView.getBorderRadius() - 0) / 0.2f});
				}
			});
			break;
		case OP_TYPE_BGPATTERN:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					curOps = patterns;
					showOperationGrid(OP_TYPE_BGPATTERN);
				}
			});
			break;
		case OP_TYPE_BORDER_WIDTH:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					showOperationSb(OP_TYPE_BORDER_WIDTH, R.array.collageBorderWidth, new float[]{10 * surfaceView.getBorderWidth()});
				}
			});
			break;
		}
	}

	@Override
	protected void onProgressChanged(float progress) {
		// Width is saved as progress / 10, so progress 4 gives 0.4. Any other op type changes
		// nothing but still requests a render.
		if(curOpType == OP_TYPE_BORDER_WIDTH){
			surfaceView.setBorderWidth(progress / 10);
			CfManager.getInstance().setPrefValue("PREF_COLLAGE_BG_BORDER_WIDTH", progress / 10);

		}else if(curOpType == OP_TYPE_BORDER_RADIUS){
			float borderRadius = 0 + (progress * 0.2f);
			surfaceView.setBorderRadius(borderRadius);
			CfManager.getInstance().setPrefValue("PREF_COLLAGE_BG_BORDER_RADIUS", borderRadius);
		}
		surfaceView.requestRender();
	}
}
