/*
 * Three paths tile the unit square: two triangles and a parallelogram band between them, all cut
 * along the same slant.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C324 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);

        paths = new Path[3];
        // The first triangle is (0,0),(1,0),(1,0.5). The band (0,0),(1,0.5),(1,1),(0,0.5) lies
        // against it and against the final triangle (0,0.5),(1,1),(0,1).
        paths[0] = drawPath(new float[]{0, 1, 1}, new float[]{0, 0, 0.5f});
        paths[1] = drawPath(new float[]{0, 1, 1, 0}, new float[]{0, 0.5f, 1, 0.5f});
        paths[2] = drawPath(new float[]{0, 1, 0}, new float[]{0.5f, 1, 1});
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
