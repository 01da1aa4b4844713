/*
 * Builds four circular collage cells, one for each corner value pair (0,0), (0,1), (1,0) and
 * (1,1), all with radius 0.49; the base initPaths runs first and its paths array is then replaced
 * here.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C432 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawCircle(0, 0, 0.49f);
        paths[1] = drawCircle(0, 1, 0.49f);
        paths[2] = drawCircle(1, 0, 0.49f);
        paths[3] = drawCircle(1, 1, 0.49f);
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
