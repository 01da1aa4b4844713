/*
 * One triangular part with its apex at the top centre and its base spanning the full width.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C113 extends AbstractCurve {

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
	
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		// The base lies at 0.9 of the height, so the bottom tenth of the canvas stays background.
		float[] xPoints = { 0.5f, 0, 1f };
		float[] yPoints = { 0, .9f, .9f };
		paths = new Path[1];
		paths[0] = drawPath(xPoints, yPoints);
	}
}
