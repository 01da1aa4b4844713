/*
 * Splits the unit square into two quadrilaterals along a slanted line whose ends sit at 0.4 and
 * 0.6.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C242 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);

        paths = new Path[2];
        // Index pairing gives (0,0),(1,0),(1,0.4),(0,0.6) and (0,1),(1,1),(1,0.4),(0,0.6). This is
        // the opposite slant to C241, with one shared edge.
        paths[0] = drawPath(new float[]{0, 1, 1, 0}, new float[]{0, 0, 0.4f, 0.6f});
        paths[1] = drawPath(new float[]{0, 1, 1, 0}, new float[]{1, 1, 0.4f, 0.6f});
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
