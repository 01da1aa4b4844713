/*
 * Splits the unit square into two quadrilateral regions along a slanted line, one path per region.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C241 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);

        paths = new Path[2];
        // The arrays pair by index into the vertices (0,0),(1,0),(1,0.6),(0,0.4). paths[1] ends on
        // the same two vertices, so the regions share the edge from (1,0.6) to (0,0.4) and
        // together cover the square.
        paths[0] = drawPath(new float[]{0, 1, 1, 0}, new float[]{0, 0, 0.6f, 0.4f});
        paths[1] = drawPath(new float[]{0, 1, 1, 0}, new float[]{1, 1, 0.6f, 0.4f});
    }

    @Override
    public String getCategoryName() {
        // Returns null, so no category name comes from this layout.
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
