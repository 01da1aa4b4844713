/*
 * One five-pointed star part.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C121 extends AbstractCurve {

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
		// An outer radius of 0.5 of width puts the first tip on the right edge, with inner
		// vertices at half that distance from the centre.
		paths[0] = drawStar(.5f, .5f, .5f, .25f, 5);
	}
}
