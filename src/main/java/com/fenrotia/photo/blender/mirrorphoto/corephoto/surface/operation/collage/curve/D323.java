/*
 * Builds two right-hand regions and one left-hand region that meet along x 0.5; the base setup
 * runs before paths is replaced with a three-element array, and the three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D323 extends AbstractCurve {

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

        // At x 0.5 this spans y 0.2 to 0.6 and paths[2] spans 0.6 to 1.0, sharing the edge
        // (0.5,0.6)-(1,0.4); the left region touches x 0.5 from 0.4 to 0.8.
        paths[0] = drawPath(new float[]{ 0.5f,      1.0f,       1.0f,   0.5f    }, new float[]{ 0.2f,       0.0f,       0.4f,   0.6f });
        paths[1] = drawPath(new float[]{ 0.0f,      0.5f,       0.5f,   0.0f    }, new float[]{ 0.2f,       0.4f,       0.8f,   0.6f });
        paths[2] = drawPath(new float[]{ 0.5f,      1.0f,       1.0f,   0.5f    }, new float[]{ 0.6f,       0.4f,       0.8f,   1.0f });
    }

}
