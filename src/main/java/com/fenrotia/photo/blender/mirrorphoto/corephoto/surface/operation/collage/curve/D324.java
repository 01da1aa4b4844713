/*
 * Builds three slanted regions whose corners pair the first array's x fractions with the second's
 * y fractions by index; the base setup runs before paths is replaced with a new three-element
 * array, and the three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D324 extends AbstractCurve {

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

        // Mirror of D323: two left regions and one right region, meeting along x 0.5 on slanted
        // edges.
        paths[0] = drawPath(new float[]{ 0.0f,      0.5f,       0.5f,   0.0f    }, new float[]{ 0.0f,       0.2f,       0.6f,   0.4f });
        // At x 0.5 this spans y 0.4 to 0.8, while the left regions span 0.2 to 0.6 and 0.6 to 1.0
        // there.
        paths[1] = drawPath(new float[]{ 0.5f,      1.0f,       1.0f,   0.5f    }, new float[]{ 0.4f,       0.2f,       0.6f,   0.8f });
        // Shares the edge (0,0.4)-(0.5,0.6) with paths[0].
        paths[2] = drawPath(new float[]{ 0.0f,      0.5f,       0.5f,   0.0f    }, new float[]{ 0.4f,       0.6f,       1.0f,   0.8f });
    }
}
