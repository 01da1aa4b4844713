package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C254 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];
        // Same hexagons as C253, placed on the main diagonal instead.
        paths[0] = drawHexagon(0.3f, 0.3f, 0.3f);
        // Lower-right hexagon, mirroring paths[0] through the frame centre.
        paths[1] = drawHexagon(0.7f, 0.7f, 0.3f);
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
