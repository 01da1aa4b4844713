/*
 * One seven-pointed star part.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C123 extends AbstractCurve {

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
		paths = new Path[1];
		// With 7 points the tips are 2π/7, about 51.4°, apart, and the inner vertices sit 0.3 of
		// width from the centre.
		paths[0] = drawStar(.5f, .5f, .5f, .3f, 7);
	}
}
