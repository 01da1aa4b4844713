/*
 * Builds the same four-star grid with 0.18 as the fourth argument and 8 as the last. Each centre
 * sits 0.25 from its quadrant's edges, which matches the shared third argument.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C452 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawStar(0.25f, 0.25f, 0.25f, 0.18f, 8);
        paths[1] = drawStar(0.25f, 0.75f, 0.25f, 0.18f, 8);
        paths[2] = drawStar(0.75f, 0.25f, 0.25f, 0.18f, 8);
        paths[3] = drawStar(0.75f, 0.75f, 0.25f, 0.18f, 8);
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
