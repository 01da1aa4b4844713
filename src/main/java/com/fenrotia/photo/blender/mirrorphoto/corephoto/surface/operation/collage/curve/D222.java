/*
 * Defines a rectangle and a parallelogram built by the base drawPath; drawBorder is inherited
 * unchanged.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D222 extends AbstractCurve {

	@Override
	public String getCategoryName() {
		return null;
	}

	@Override
	public String getCategoryImageUrl() {
		return null;
	}

	@Override
	public String getFullPath() {
		return null;
	}

	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[2];
		// Paired by index, the first piece spans 0–0.8 by 0–0.6, and both share the edge from (0,
		// 0.6) to (0.8, 0.6).
		paths[0] = drawPath(new float[]{0, 0.8f, 0.8f, 0}, new float[]{0, 0, 0.6f, 0.6f});
		paths[1] = drawPath(new float[]{0, 0.8f, 1, 0.2f}, new float[]{0.6f, 0.6f, 1, 1});
	}
}
