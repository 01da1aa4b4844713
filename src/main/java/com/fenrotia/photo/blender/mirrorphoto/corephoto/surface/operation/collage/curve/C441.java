/*
 * Splits the area into four quadrilaterals that share the centre (0.5, 0.5) and turn like a
 * pinwheel, with spokes ending at (0.3,0), (1,0.3), (0.7,1) and (0,0.7); neighbouring cells reuse
 * each spoke, so the cells tile the square.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C441 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        // Read as (x, y) pairs by index; this cell holds the (0,0) corner and the next one starts
        // on the shared spoke point (0.3, 0).
        paths[0] = drawPath(new float[]{0, 0.3f, 0.5f, 0}, new float[]{0, 0, 0.5f, 0.7f});
        paths[1] = drawPath(new float[]{0.3f, 1, 1, 0.5f}, new float[]{0, 0, 0.3f, 0.5f});
        paths[2] = drawPath(new float[]{0, 0.5f, 0.7f, 0}, new float[]{0.7f, 0.5f, 1, 1});
        paths[3] = drawPath(new float[]{0.5f, 1, 1, 0.7f}, new float[]{0.5f, 0.3f, 1, 1});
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
