package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C253 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];
        // Hexagons placed on the anti-diagonal, each with radius 0.3.
        paths[0] = drawHexagon(0.3f, 0.7f, 0.3f);
        // Centres 0.4 apart on each axis, so the two equal hexagons may overlap.
        paths[1] = drawHexagon(0.7f, 0.3f, 0.3f);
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
