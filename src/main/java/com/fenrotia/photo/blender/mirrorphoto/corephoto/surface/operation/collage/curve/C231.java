/*
 * Two parts, halves of the inscribed oval split along the diagonal from upper left to lower right.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;
import android.graphics.RectF;

public class C231 extends AbstractCurve {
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
		RectF rect = new RectF(0, 0, width, height);
		Path path = new Path();
		// 45° to 225° sweeps clockwise through the bottom and left, so paths[0] is the lower-left
		// half and paths[1] the upper-right half.
		path.addArc(rect, 45f, 180f);
		path.close();
		paths[0] = path;
		path = new Path();
		path.addArc(rect, 225f, 180f);
		path.close();
		paths[1] = path;
	}
}
