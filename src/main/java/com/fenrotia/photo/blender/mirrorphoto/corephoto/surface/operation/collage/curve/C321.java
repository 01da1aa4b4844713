/*
 * Cuts the unit square into three regions, one path each, with no border override: two triangles
 * at opposite sides and a parallelogram band between them.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C321 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);

        paths = new Path[3];
        // The first triangle is (0,0.5),(1,0),(0,0). The band (0,0.5),(1,0),(1,0.5),(0,1) reuses
        // its slanted edge. paths[2], (0,1),(1,0.5),(1,1), reuses the band's other slanted edge.
        paths[0] = drawPath(new float[]{0, 1, 0}, new float[]{0.5f, 0, 0});
        paths[1] = drawPath(new float[]{0, 1, 1, 0}, new float[]{0.5f, 0, 0.5f, 1});
        paths[2] = drawPath(new float[]{0, 1, 1}, new float[]{1, 0.5f, 1});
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
