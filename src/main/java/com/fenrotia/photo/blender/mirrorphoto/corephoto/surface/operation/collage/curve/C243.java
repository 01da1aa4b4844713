/*
 * Splits the unit square into two quadrilaterals divided by a slanted cut, with the coordinate
 * arrays swapped relative to C241 and C242.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C243 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];
        // Pairing by index gives (0,0),(0,1),(0.4,1),(0.6,0). paths[1] ends on the same two
        // vertices, so the shared cut runs from (0.4,1) to (0.6,0).
        paths[0] = drawPath(new float[]{0, 0, 0.4f, 0.6f}, new float[]{0, 1, 1, 0});
        paths[1] = drawPath(new float[]{1, 1, 0.4f, 0.6f}, new float[]{0, 1, 1, 0});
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
