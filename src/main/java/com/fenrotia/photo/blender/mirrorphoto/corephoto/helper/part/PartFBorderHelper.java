/*
 * Controls the free collage surface background, which is a frame plus either a solid color or a
 * pattern, kept in PREF_FREE_COLLAGE_BG_COLOR and PREF_FREE_COLLAGE_BG_FRAME. The constructor
 * restores the saved frame, and onSurfaceCreated pushes the saved background and frame to the
 * surface. randomOperations replaces both with random picks. Colors and patterns share one int: a
 * color stays at or below 0xFFFFFF, and a pattern index is stored as 0x1000000 plus the index.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CollageEditorFGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PartFBorderHelper extends PartHelper {
	protected CollageEditorFGLSV surfaceView;
	protected List patterns, frames;

	/**
	 * OP_TYPE_FRAME is used as the frame command; it must stay distinct from these values.
	 */
	protected static final int OP_TYPE_BGPATTERN = 502;
	protected static final int OP_TYPE_BGCOLOR = 503;


	/**
	 * The frame applied to the surface, kept so onSurfaceCreated can re-apply it and the frame
	 * grid can highlight it.
	 */
	protected IOperation curFrame;

	public PartFBorderHelper(EditorBaseActivityHolder activity, CollageEditorFGLSV surfaceView) {
		super(activity, surfaceView);
		this.surfaceView = surfaceView;
		patterns = HelperUtils.loadPatterns(0);
		frames = HelperUtils.loadFrames(activity);
		// Index 35 is used when no frame is saved, and the saved value indexes frames directly, so
		// it must lie within the list's size.
		curFrame = (IOperation) frames.get(CfManager.getInstance().getPrefValue("PREF_FREE_COLLAGE_BG_FRAME", 35));
	}

	@Override
	protected List loadMenus() {
		List menus = new ArrayList();
		menus.add(new Menu(activity.getString(R.string.editor_common_frame), "thumbs/menus/menu_frame.png", null, OP_TYPE_FRAME));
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
			CfManager.getInstance().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", patternColor);
			surfaceView.updateBackground(patternColor);
			break;
		case OP_TYPE_FRAME:
			// The object is applied as the single background operation, and its position is saved
			// so the constructor can restore it next time.
			curFrame = (IOperation) frames.get(position);
			CfManager.getInstance().setPrefValue("PREF_FREE_COLLAGE_BG_FRAME", position);
			surfaceView.setBgOperation(new IOperation[]{curFrame});
			break;
		}
	}

	@Override
	protected void onColorChanged(int color){
		// Dropping alpha keeps the color below 0x1000000, apart from pattern codes.
		color = color & 0xFFFFFF;
		CfManager.getInstance().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", color);
		surfaceView.updateBackground(color);
	}


	/**
	 * Reapplies the saved background and the current frame to the surface. With no saved color,
	 * the value is 0x1000010, which is pattern 16.
	 */
	public void onSurfaceCreated(){
		int color = CfManager.getInstance().getPrefValue("PREF_FREE_COLLAGE_BG_COLOR", 0x1000010);
		surfaceView.updateBackground(color);
		surfaceView.setBgOperation(new IOperation[]{curFrame});
	}
	@SuppressWarnings("rawtypes")
	public void randomOperations() {
		int color;

		// (int)(2 * Math.random()) is 0 or 1. On 1 a pattern is chosen, so 0.4 with 20 patterns
		// gives index 8, stored as 0x1000008. On 0 a random opaque RGB color is built and its
		// alpha is then stripped.
		if ((int) (2 * Math.random()) == 1) {
			color = 0x1000000 + (int) (Math.random() * patterns.size());
		} else {
			Random rnd = new Random();
			color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
			color = color & 0xFFFFFF;
		}
		CfManager.getInstance().setPrefValue("PREF_FREE_COLLAGE_BG_COLOR", color);
		surfaceView.updateBackground(color);

		// With a single list, getRandomOperation picks uniformly from frames, and the pick is
		// applied but not saved as PREF_FREE_COLLAGE_BG_FRAME.
		curFrame = getRandomOperation(new List[]{frames});
		surfaceView.setBgOperation(new IOperation[]{curFrame});
	}

	@Override
	protected void onMenuClick(int position) {
		IMenu menu = (IMenu) menus.get(position);
		dismissViewModal();
		switch (menu.getCmd()) {
		case OP_TYPE_BGCOLOR:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The color is read only after the modal closes, so it reflects any pattern or
					// color chosen before.
					int curColor = CfManager.getInstance().getPrefValue("PREF_FREE_COLLAGE_BG_COLOR", 0x1000010);
					showColorPickDialog(curColor);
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
		case OP_TYPE_FRAME:
			dismissViewModal(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					curOps = frames;
					// curOpIndex is set from the current frame so the grid can mark it; indexOf
					// gives -1 if curFrame is not in frames.
					curOpIndex = frames.indexOf(curFrame);
					showOperationGrid(OP_TYPE_FRAME);
				}
			});
			break;
		}
	}

}
