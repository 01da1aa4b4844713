/*
 * Two parts, the bottom and top halves of the oval inscribed in the canvas.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;
import android.graphics.RectF;

public class C222 extends AbstractCurve {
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
		// 0° to 180° sweeps from three o'clock through the bottom, so paths[0] is the lower half;
		// close adds the horizontal chord.
		path.addArc(rect, 0f, 180f);
		path.close();
		paths[0] = path;
		path = new Path();
		path.addArc(rect, 180f, 180f);
		path.close();
		paths[1] = path;
	}
}
