/*
 * Two quadrilaterals tile the unit square, cut by a slanted line that leans the opposite way to
 * C243.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C244 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];
        // The vertices are (0,0),(0,1),(0.6,1),(0.4,0) and (1,0),(1,1),(0.6,1),(0.4,0). The shared
        // cut joins (0.6,1) to (0.4,0).
        paths[0] = drawPath(new float[]{0, 0, 0.6f, 0.4f}, new float[]{0, 1, 1, 0});
        paths[1] = drawPath(new float[]{1, 1, 0.6f, 0.4f}, new float[]{0, 1, 1, 0});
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
