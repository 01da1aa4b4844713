package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D314 extends AbstractCurve {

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

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);

        paths = new Path[3];

        // Same three columns as D313 with the tilt flipped: the first column runs
        // from y 0.0 at the left to 0.2 at the right.
        paths[0] = drawPath(new float[]{ 0.0f,      0.333f,     0.333f,     0.0f    }, new float[]{ 0.0f,       0.2f,       1.0f,   0.8f });
        // The middle column starts at y 0.2 on its left, where the first column ended, keeping the
        // shared edge aligned.
        paths[1] = drawPath(new float[]{ 0.333f,    0.666f,     0.666f,     0.333f  }, new float[]{ 0.2f,       0.0f,       0.8f,   1.0f });
        paths[2] = drawPath(new float[]{ 0.666f,    1.0f,       1.0f,       0.666f  }, new float[]{ 0.0f,       0.2f,       1.0f,   0.8f });
    }
}
