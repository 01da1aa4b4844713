/*
 * One centred circular part.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C112 extends AbstractCurve {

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
		// Radius 0.45 of width: on a 1000-pixel-wide canvas that is a 450-pixel radius, leaving a
		// 50-pixel background margin left and right.
		paths[0] = drawCircle(.5f,.5f,.45f);
	}
}
