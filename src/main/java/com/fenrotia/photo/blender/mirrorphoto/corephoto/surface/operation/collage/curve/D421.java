/*
 * Builds two chevrons of two regions each, split down x 0.5: the upper pair spans y 0.3 to 0.6 at
 * the centre and the lower pair 0.7 to 1.0. The base setup runs before paths is replaced, and the
 * three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D421 extends AbstractCurve {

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

        paths = new Path[4];

        // paths[0] and paths[1] share the edge at x 0.5 from y 0.3 to 0.6.
        paths[0] = drawPath(new float[]{ 0.0f,      0.5f,       0.5f,   0.0f    }, new float[]{ 0.0f,       0.3f,       0.6f,   0.3f });
        paths[1] = drawPath(new float[]{ 0.5f,      1.0f,       1.0f,   0.5f    }, new float[]{ 0.3f,       0.0f,       0.3f,   0.6f });
        // The lower chevron sits 0.1 below the upper one: at x 0 the upper pair ends at 0.3 and
        // paths[3] begins at 0.4, and at x 0.5 the gap runs from 0.6 to 0.7.
        paths[2] = drawPath(new float[]{ 0.5f,      1.0f,       1.0f,   0.5f    }, new float[]{ 0.7f,       0.4f,       0.7f,   1.0f });
        paths[3] = drawPath(new float[]{ 0.0f,      0.5f,       0.5f,   0.0f    }, new float[]{ 0.4f,       0.7f,       1.0f,   0.7f });
    }
}
