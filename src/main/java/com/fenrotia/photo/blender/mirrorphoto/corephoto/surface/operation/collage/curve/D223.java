/*
 * Defines two four-sided pieces built by the base drawPath, split along a diagonal; drawBorder is
 * inherited unchanged.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D223 extends AbstractCurve {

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
		// Paired by index, both pieces share the slanted edge from (0.3, 0.3) to (0.8, 0.8), so
		// they meet without a gap.
		paths[0] = drawPath(new float[]{0.5f, 1, 0.8f, 0.3f}, new float[]{0, 0.5f, 0.8f, 0.3f});
		paths[1] = drawPath(new float[]{0, 0.3f, 0.8f, 0.5f}, new float[]{0.5f, 0.3f, 0.8f, 1});
	}
}
