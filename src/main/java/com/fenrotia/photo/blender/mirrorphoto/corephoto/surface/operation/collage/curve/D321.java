/*
 * Builds three regions: a rectangle in the top middle and two slanted regions below it that both
 * start from its bottom edge, (0.3,0.5) to (0.7,0.5). The base setup runs before paths is
 * replaced, and the three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D321 extends AbstractCurve {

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

        // Leans right down to (1,1) and (0.6,1); at y 0.75 it spans x 0.45 to 0.85 while paths[2]
        // spans 0.15 to 0.55, so the two lower regions overlap between x 0.45 and 0.55.
        paths[0] = drawPath(new float[]{ 0.3f,      0.7f,       1.0f,   0.6f    }, new float[]{ 0.5f,       0.5f,       1.0f,   1.0f });
        paths[1] = drawPath(new float[]{ 0.3f,      0.7f,       0.7f,   0.3f    }, new float[]{ 0.0f,       0.0f,       0.5f,   0.5f });
        paths[2] = drawPath(new float[]{ 0.3f,      0.7f,       0.4f,   0.0f    }, new float[]{ 0.5f,       0.5f,       1.0f,   1.0f });
    }
}
