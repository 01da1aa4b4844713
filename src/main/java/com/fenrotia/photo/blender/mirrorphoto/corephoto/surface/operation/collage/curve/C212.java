/*
 * Two parts split by a curved diagonal from the bottom-left to the top-right corner: paths[0]
 * above it, paths[1] below.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C212 extends AbstractCurve {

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
		// Three points: a line from the first corner to the second, then the shared cubic from (0,
		// 1) to (1, 0).
		float[] xPoints = { 0, 0, 1f };
		float[] yPoints = { 0, 1f, 0 };
		paths[0] = drawCurve(xPoints, yPoints, xCtls, yCtls);
		xPoints = new float[] { 1f, 0, 1f };
		yPoints = new float[] { 1f, 1f, 0 };
		paths[1] = drawCurve(xPoints, yPoints, xCtls, yCtls);
	}
}
