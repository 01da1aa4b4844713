package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C434 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        // This is the mirror of C433: squares on the main diagonal, circles on the other corners.
        paths = new Path[4];
        paths[0] = drawSquare(0, 0, 0.48f);
        paths[1] = drawCircle(1, 0, 0.49f);
        paths[2] = drawSquare(0.51f, 0.51f, 0.48f);
        paths[3] = drawCircle(0, 1, 0.49f);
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
