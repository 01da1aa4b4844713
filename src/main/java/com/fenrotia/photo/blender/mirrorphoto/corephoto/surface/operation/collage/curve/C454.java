/*
 * Builds the same four-star grid as the other star layouts, here with 12 as the last argument and
 * 0.15 as the fourth. By index the centres run (0.25,0.25), (0.25,0.75), (0.75,0.25), (0.75,0.75).
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C454  extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawStar(0.25f, 0.25f, 0.25f, 0.15f, 12);
        paths[1] = drawStar(0.25f, 0.75f, 0.25f, 0.15f, 12);
        paths[2] = drawStar(0.75f, 0.25f, 0.25f, 0.15f, 12);
        paths[3] = drawStar(0.75f, 0.75f, 0.25f, 0.15f, 12);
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
