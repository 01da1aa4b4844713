/*
 * Two parts, top and bottom, divided by an S-shaped cubic from the middle of the right edge to the
 * middle of the left edge.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C211 extends AbstractCurve {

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
		// Both parts reuse these control points and end on the same points, so they trace the same
		// dividing curve with no gap.
		float[] xCtls = { .5f, .5f }; 
		float[] yCtls = { .2f, .8f };
		float[] xPoints = { 0, 1f, 1f, 0 };
		float[] yPoints = { 0, 0, .5f, .5f };
		paths[0] = drawCurve(xPoints, yPoints, xCtls, yCtls);
		xPoints = new float[] { 0, 1f, 1f, 0 };
		yPoints = new float[] { 1f, 1f, .5f, .5f };
		paths[1] = drawCurve(xPoints, yPoints, xCtls, yCtls);
	}
}
