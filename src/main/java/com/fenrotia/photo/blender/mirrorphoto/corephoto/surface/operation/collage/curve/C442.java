/*
 * Builds the same kind of four-cell pinwheel around (0.5, 0.5), turned the other way, with spokes
 * ending at (0.7,0), (1,0.7), (0.3,1) and (0,0.3); each spoke is a side of two neighbouring cells,
 * so nothing is left uncovered.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C442 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawPath(new float[]{0, 0.7f, 0.5f, 0}, new float[]{0, 0, 0.5f, 0.3f});
        paths[1] = drawPath(new float[]{0.7f, 1, 1, 0.5f}, new float[]{0, 0, 0.7f, 0.5f});
        // Here index 2 holds the (1,1) corner and index 3 the (0,1) corner, the reverse of the
        // pinwheel layout that ends at (0.7,1).
        paths[2] = drawPath(new float[]{0.5f, 1, 1, 0.3f}, new float[]{0.5f, 0.7f, 1, 1});
        paths[3] = drawPath(new float[]{0, 0.5f, 0.3f, 0}, new float[]{0.3f, 0.5f, 1, 1});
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
