/*
 * Two circular parts, a smaller one upper right and a larger one lower left.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C233 extends AbstractCurve {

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
		// The centres are about 0.58 apart and the radii sum to 0.55, leaving a gap of about 0.03
		// of width on a square canvas.
		paths[0] = drawCircle(.73f, .27f, .25f);
		paths[1] = drawCircle(.32f, .68f, .3f);
	}
}
