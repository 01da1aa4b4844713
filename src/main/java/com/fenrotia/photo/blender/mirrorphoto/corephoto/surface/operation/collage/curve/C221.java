/*
 * Two parts, the left and right halves of the oval inscribed in the canvas; the corners stay
 * background.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;
import android.graphics.RectF;

public class C221 extends AbstractCurve {
	@Override
	public String getCategoryImageUrl() {
		return null;
	}

	@Override
	public String getCategoryName() {
		return null;
	}

	@Override
	public String getFullPath() {
		return null;
	}

	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[2];
		RectF rect = new RectF(0, 0, width, height);
		Path path = new Path();
		// Android measures arc angles clockwise from three o'clock, so 90° to 270° is the left
		// half, and close draws the vertical chord.
		path.addArc(rect, 90f, 180f);
		path.close();
		paths[0] = path;
		path = new Path();
		path.addArc(rect, 270f, 180f);
		path.close();
		paths[1] = path;
	}
}
