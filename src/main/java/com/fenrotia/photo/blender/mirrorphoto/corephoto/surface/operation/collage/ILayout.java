/*
 * Declares a collage layout made of numbered parts: mapping a touch point to a part, each part's
 * viewport, the selected index, the border width and a thumbnail drawn at a given size.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

public interface ILayout extends IOperation {
	String THUMB_PATH = "thumbs/splits/";
	int THUMB_BORDER_COLOR = 0xFF009BD9;
	int THUMB_BORDER_WIDTH = 5;

	public int getIndex();
	public int getIndex(float x, float y);
	public RectF getViewPort(int index);
	public void drawThumb(Canvas canvas, int w, int h);
	public int getPartCount();
	public void setBorderWidth(float borderWidth);
	public void updateParts();
	public void setIndex(int index);
}
