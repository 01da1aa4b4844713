/*
 * Mirrors the pentagon layout: 0.4 squares sit at the (0,0) and (1,1) corners, and the two
 * five-sided cells meet along the diagonal from (0.4,0.4) to (0.6,0.6).
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C444 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawPath(new float[]{0, 0.4f, 0.4f, 0}, new float[]{0, 0, 0.4f, 0.4f});
        // This pentagon runs through (0.4,0), (1,0), (1,0.6), (0.6,0.6) and (0.4,0.4); by the
        // shoelace sum its area is 0.34, the same as the cell at index 3.
        paths[1] = drawPath(new float[]{0.4f, 1, 1, 0.6f, 0.4f}, new float[]{0, 0, 0.6f, 0.6f, 0.4f});
        paths[2] = drawPath(new float[]{0.6f, 1, 1, 0.6f}, new float[]{0.6f, 0.6f, 1, 1});
        paths[3] = drawPath(new float[]{0, 0.4f, 0.6f, 0.6f, 0}, new float[]{0.4f, 0.4f, 0.6f, 1, 1});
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
    public String getCategoryImageUrl() {
        return null;
    }
}
