/*
 * Two circular parts, a larger one upper right and a smaller one lower left.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C224 extends AbstractCurve {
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
		// As in C223, the centres are about 0.58 apart, 0.03 more than the sum of the radii, so
		// the circles stay apart on a square canvas.
		paths[0] = drawCircle(.68f, .32f, .3f);
		paths[1] = drawCircle(.27f, .73f, .25f);
	}
}
