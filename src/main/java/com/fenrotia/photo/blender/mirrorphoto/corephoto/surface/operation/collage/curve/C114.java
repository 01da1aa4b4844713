/*
 * One centred hexagonal part with a vertex at top and bottom.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C114 extends AbstractCurve {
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
	
	@Override
	public void initPaths(int width, int height) {
		super.initPaths(width, height);
		paths = new Path[1];
		// Radius 0.45 puts the vertices from 0.05 to 0.95 of the height and from about 0.11 to
		// 0.89 of the width.
		paths[0] = drawHexagon(0.5f,0.5f,.45f);
	}
}
