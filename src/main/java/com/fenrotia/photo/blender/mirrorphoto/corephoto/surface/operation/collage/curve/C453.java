/*
 * Builds four hexagons, one centred in each quadrant. Indices 0 and 1 share the second value 0.25
 * and indices 2 and 3 share 0.75, so cells are ordered by that second value first, unlike the star
 * layouts.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C453 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        // Hexagons are centered in the quadrants with radius 0.24, so neighbouring hexagons do
        // not touch.
        paths = new Path[4];
        paths[0] = drawHexagon(0.25f, 0.25f, 0.24f);
        paths[1] = drawHexagon(0.75f, 0.25f, 0.24f);
        paths[2] = drawHexagon(0.25f, 0.75f, 0.24f);
        paths[3] = drawHexagon(0.75f, 0.75f, 0.24f);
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
