/*
 * Three regions tile the unit square: a triangle, a slanted band and another triangle, each built
 * from paired coordinate arrays.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C322 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);

        paths = new Path[3];
        // (0,0),(0.5,0),(0,1) meets the band (0.5,0),(1,0),(0.5,1),(0,1) along (0.5,0)-(0,1). The
        // last triangle, (1,0),(1,1),(0.5,1), takes the band's edge (1,0)-(0.5,1).
        paths[0] = drawPath(new float[]{0, 0.5f, 0}, new float[]{0, 0, 1});
        paths[1] = drawPath(new float[]{0.5f, 1, 0.5f, 0}, new float[]{0, 0, 1, 1});
        paths[2] = drawPath(new float[]{1, 1, 0.5f}, new float[]{0, 1, 1});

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
