/*
 * Two circular parts, a larger one upper left and a smaller one lower right.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C223 extends AbstractCurve {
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
		// The centres are 0.41·√2 ≈ 0.58 of width apart and the radii sum to 0.55, leaving a gap
		// of about 0.03 on a square canvas.
		paths[0] = drawCircle(.32f, .32f, .3f);
		paths[1] = drawCircle(.73f, .73f, .25f);
	}
}
