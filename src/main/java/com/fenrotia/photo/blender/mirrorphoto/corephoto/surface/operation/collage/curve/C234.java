/*
 * Two circular parts, a smaller one upper left and a larger one lower right.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C234 extends AbstractCurve {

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
		// paths[0] is the small circle, so it takes part number 1 in drawPaths; the circles stay
		// about 0.03 apart on a square canvas.
		paths[0] = drawCircle(.27f, .27f, .25f);
		paths[1] = drawCircle(.68f, .68f, .3f);
	}
}
