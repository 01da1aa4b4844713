/*
 * Defines two four-sided pieces built by the base drawPath; drawBorder is inherited unchanged.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D211 extends AbstractCurve {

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
		// Paired by index, both pieces share the edge from (0.5, 0.2) to (0.5, 1), so they meet
		// without a gap.
		paths[0] = drawPath(new float[]{0, 0.5f, 0.5f, 0}, new float[]{0, 0.2f, 1, 0.8f});
		paths[1] = drawPath(new float[]{0.5f, 1, 1, 0.5f}, new float[]{0.2f, 0, 0.8f, 1});
	}
}
