/*
 * One five-pointed star part.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C122 extends AbstractCurve {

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
		// An inner radius of 0.35 against the outer 0.5 gives wider arms than 0.25 would; the
		// first tip touches the right edge.
		paths[0] = drawStar(.5f, .5f, .5f, .35f, 5);
	}
}
