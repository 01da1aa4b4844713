/*
 * One seven-pointed star part.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C124 extends AbstractCurve {
	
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
		// An inner radius of 0.4 is close to the outer 0.5, so the notches between the tips are
		// shallow.
		paths[0] = drawStar(.5f, .5f, .5f, .4f, 7);
	}
}
