/*
 * Turns the editor into a shape editor: it uses a ShapeEditorGLSV surface and offers shape,
 * background and text menus, handing the first two to their own part helpers. The background
 * choice is kept as one preference value, and updateOperations decodes it into a pattern and sends
 * that to the surface with the current shape. randomOperations picks either a pattern or a random
 * color together with a random shape, stores the background value and redraws.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper;

import android.graphics.Color;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder.EditorBaseActivityHolder;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartShapeBgHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part.PartShapeHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.ShapeEditorGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.Menu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PhotoShapeBaseHelper extends PhotoEditorBaseHelper {
	protected PartShapeHelper shapeHelper;
	protected PartShapeBgHelper shapeBgHelper;
	protected IOperation curShape;
	protected IOperation curPattern;
	/**
	 * Menu command codes handled by this class before it falls back to the base switch.
	 */
	private static final int OP_TYPE_SHAPES = 101;
	private static final int OP_TYPE_BG = 102;

	/**
	 * The base constructor calls the createSurfaceView override, so surfaceView is a
	 * ShapeEditorGLSV here, and the cast in the next lines relies on that. The base constructor
	 * also calls loadMenus before these helpers exist, which works because loadMenus uses only the
	 * activity.
	 */
	public PhotoShapeBaseHelper(EditorBaseActivityHolder holder) {
		super(holder);
		this.shapeHelper = new PartShapeHelper(holder, this.surfaceView, this);
		this.shapeBgHelper = new PartShapeBgHelper(holder, (ShapeEditorGLSV) this.surfaceView, this);
		this.curShape = this.shapeHelper.getShape();
	}

	protected void createSurfaceView(EditorBaseGLSV editorBaseGLSV) {
		this.surfaceView = editorBaseGLSV == null ? new ShapeEditorGLSV(this.activity, this) : editorBaseGLSV;
	}

	/**
	 * Three entries are returned. On a surface with more than 8 texture units, the base
	 * onSurfaceCreated then puts the sticker menu at index 2, before Text.
	 */
	protected List loadMenus() {
		List menuList = new ArrayList();
		menuList.add(new Menu(this.activity.getString(R.string.editor_shape_name), "thumbs/menus/menu_effect.png",
				null, OP_TYPE_SHAPES));
		menuList.add(new Menu(this.activity.getString(R.string.editor_common_bg), "thumbs/menus/menu_border.png", null,
				OP_TYPE_BG));
		menuList.add(new Menu(this.activity.getString(R.string.editor_common_text), "thumbs/menus/menu_text.png", null, OP_TYPE_TEXT));
		return menuList;
	}

	/**
	 * The modal is closed first. Shape and background clicks switch helpers directly, and other
	 * commands such as text go to the base switch, which dismisses again with its animation.
	 */
	protected void onMenuClick(int menuIndex) {
		this.dismissViewModal();
		switch (((IMenu) this.menus.get(menuIndex)).getCmd()) {
			case OP_TYPE_SHAPES :
				this.curPartHelper = this.shapeHelper;
				this.curPartHelper.showMenu(null);
				break;
			case OP_TYPE_BG :
				this.curPartHelper = this.shapeBgHelper;
				this.curPartHelper.showMenu(null);
				break;
			default :
				super.onMenuClick(menuIndex);
		}

	}

	/**
	 * Sends the current pattern, shape and background to the surface again on every size change.
	 */
	public void onSurfaceChanged(int width, int height) {
		this.updateOperations();
	}

	public void randomOperations() {
		this.dismissViewModal();
		// High byte 1 marks a pattern index in the low bits, otherwise the low bits hold an RGB color
		int bgValue;
		// A coin flip. For example, pattern index 5 is stored as 0x1000005.
		if ((int) (2 * Math.random()) == 1) {
			int patternIndex = (int) (Math.random() * this.shapeBgHelper.getPatternSize());
			this.setCurPattern(this.shapeBgHelper.getPattern(patternIndex));
			bgValue = 0x1000000 + patternIndex;
		} else {
			Random random = new Random();
			// The mask drops alpha, so the high byte is 0 and updateOperations reads the value as
			// a color; argb(255, 16, 32, 48) becomes 0x102030.
			bgValue = Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)) & 0xFFFFFF;
		}

		CfManager.getInstance().setPrefValue("PREF_SHAPE_BG_COLOR", bgValue);
		((ShapeEditorGLSV) this.surfaceView).updateShapeBg(bgValue);
		this.setCurShape(this.shapeHelper.getRandomShape());
		this.updateOperations();
		this.surfaceView.requestRender();
	}

	public void setCurPattern(IOperation curPattern) {
		this.curPattern = curPattern;
	}

	public void setCurShape(IOperation curShape) {
		this.curShape = curShape;
	}

	public void showMenu(Overlay overlay) {
		super.showMenu(overlay);
	}

	/**
	 * An unset preference gives -1, whose high byte is 255, so pattern 0 is used. 0x1000005 has
	 * high byte 1 and gives pattern 5. For a color value, pattern 0 is still loaded, and the full
	 * value goes to updateShapeBg. The operations are sent in the order pattern, then shape.
	 */
	public void updateOperations() {
		int bgValue = CfManager.getInstance().getPrefValue("PREF_SHAPE_BG_COLOR", -1);
		int patternIndex = 0;
		if ((bgValue >> 24 & 255) == 1) {
			patternIndex = bgValue & 0xFFFFFF;
		}

		this.curPattern = this.shapeBgHelper.getPattern(patternIndex);
		((ShapeEditorGLSV) this.surfaceView).updateShapeBg(bgValue);
		this.surfaceView.setOperation(new IOperation[]{this.curPattern, this.curShape});
	}
}
