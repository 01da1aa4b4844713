/*
 * One diamond-shaped part whose corners touch the middle of each canvas edge, leaving the four
 * corner triangles as background.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C111 extends AbstractCurve {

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
		paths = new Path[1];
		// Clockwise from the top middle: top, right, bottom, left.
		float[] xPoints = { 0.5f, 1f, 0.5f, 0 };
		float[] yPoints = { 0, 0.5f, 1, 0.5f };
		paths[0] = drawPath(xPoints, yPoints);
	}
}
