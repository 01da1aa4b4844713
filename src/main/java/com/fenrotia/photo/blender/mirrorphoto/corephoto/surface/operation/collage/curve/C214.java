/*
 * Two parts split by a curved diagonal from the top-left to the bottom-right corner: paths[0]
 * upper right, paths[1] lower left.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C214 extends AbstractCurve {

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
		float[] xCtls = { 0.42f, 0.58f };
		float[] yCtls = { 0f, 1f };
		// Both parts end with the same cubic from (1, 1) to (0, 0), so their dividing edges match.
		float[] xPoints = { 1f, 1f, 0 };
		float[] yPoints = { 0, 1f, 0 };
		paths[0] = drawCurve(xPoints, yPoints, xCtls, yCtls);
		xPoints = new float[] { 0, 1f, 0 };
		yPoints = new float[] { 1f, 1f, 0 };
		paths[1] = drawCurve(xPoints, yPoints, xCtls, yCtls);
	}
}
