/*
 * Builds three side-by-side slanted columns split at x 0.333 and 0.666, each 0.8 tall along its
 * edges; the base setup runs before paths is replaced with a new three-element array, and the
 * three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D313 extends AbstractCurve {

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

        // Corners (0,0.2), (0.333,0), (0.333,0.8), (0,1); the middle column reuses the edge at x
        // 0.333 from y 0 to 0.8.
        paths[0] = drawPath(new float[]{ 0.0f,      0.333f,     0.333f,     0.0f    }, new float[]{ 0.2f,       0.0f,       0.8f,   1.0f });
        paths[1] = drawPath(new float[]{ 0.333f,    0.666f,     0.666f,     0.333f  }, new float[]{ 0.0f,       0.2f,       1.0f,   0.8f });
        // Shares the edge at x 0.666 from y 0.2 to 1.0 with paths[1]; this last column is 0.334
        // wide.
        paths[2] = drawPath(new float[]{ 0.666f,    1.0f,       1.0f,       0.666f  }, new float[]{ 0.2f,       0.0f,       0.8f,   1.0f });
    }
}
