/*
 * Two parts, left and right, divided by a vertical curve through the middle of the top and bottom
 * edges.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C213 extends AbstractCurve {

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
		float[] xCtls = { 0.2f, 0.8f };
		float[] yCtls = { 0.5f, 0.5f };
		// The cubic runs from (0.5, 1) to (0.5, 0) with controls at x 0.2 and 0.8, bending both
		// ways; yPoints is reused for the right part.
		float[] xPoints = { 0, 0, .5f, .5f };
		float[] yPoints = { 0, 1f, 1f, 0 };
		paths[0] = drawCurve(xPoints, yPoints, xCtls, yCtls);
		xPoints = new float[] { 1f, 1f, .5f, .5f };
		paths[1] = drawCurve(xPoints, yPoints, xCtls, yCtls);
	}
}
