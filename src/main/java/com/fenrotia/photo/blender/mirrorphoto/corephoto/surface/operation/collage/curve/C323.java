/*
 * Splits the unit square into a triangle, a parallelogram band and a second triangle, one path
 * each.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C323 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);

        paths = new Path[3];
        // The triangle (0,0),(0.5,1),(0,1) shares the edge (0,0)-(0.5,1) with the band
        // (0,0),(0.5,0),(1,1),(0.5,1). The band's edge (0.5,0)-(1,1) bounds the last triangle.
        paths[0] = drawPath(new float[]{0, 0.5f, 0}, new float[]{0, 1, 1});
        paths[1] = drawPath(new float[]{0, 0.5f, 1, 0.5f}, new float[]{0, 0, 1, 1});
        paths[2] = drawPath(new float[]{0.5f, 1, 1}, new float[]{0, 0, 1});
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }
}
