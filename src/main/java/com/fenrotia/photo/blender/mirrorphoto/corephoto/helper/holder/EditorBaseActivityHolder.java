/*
 * Abstract Activity base that gives each editor screen its own mutable list of shape stickers,
 * which starts empty.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.holder;

import android.app.Activity;

import com.fenrotia.photo.blender.mirrorphoto.model.ShapeSticker;

import java.util.ArrayList;

public abstract  class EditorBaseActivityHolder extends Activity{
	public ArrayList<ShapeSticker> shapeStickers = new ArrayList<ShapeSticker>();
}
