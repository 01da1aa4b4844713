/*
 * Builds three regions: a rectangle in the bottom middle, x 0.3 to 0.7 below y 0.5, and two
 * slanted regions above it that both end on its top edge; the base setup runs before paths is
 * replaced, and the three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D322 extends AbstractCurve {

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

        // Runs from (0,0) and (0.4,0) down to (0.7,0.5) and (0.3,0.5); at y 0.25 it spans x 0.15
        // to 0.55 and paths[1] spans 0.45 to 0.85, so they overlap there.
        paths[0] = drawPath(new float[]{ 0.0f,      0.4f,       0.7f,   0.3f    }, new float[]{ 0.0f,       0.0f,       0.5f,   0.5f });
        paths[1] = drawPath(new float[]{ 0.6f,      1.0f,       0.7f,   0.3f    }, new float[]{ 0.0f,       0.0f,       0.5f,   0.5f });
        paths[2] = drawPath(new float[]{ 0.3f,      0.7f,       0.7f,   0.3f    }, new float[]{ 0.5f,       0.5f,       1.0f,   1.0f });
    }
}
