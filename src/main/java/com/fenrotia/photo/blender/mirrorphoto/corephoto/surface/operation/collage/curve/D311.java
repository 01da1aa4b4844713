/*
 * Builds three stacked slanted bands: the base setup runs with the given size, then paths is
 * replaced by a new three-element array, so any array the base call stored there is dropped. The
 * three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D311 extends AbstractCurve {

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

        // Corners (0,0), (0.8,0), (1,0.333), (0.2,0.333); the middle band starts at (0.2,0.333)
        // and (1,0.333), so neighbours share the edge at y 0.333 from x 0.2 to 1.0.
        paths[0] = drawPath(new float[]{ 0.0f, 0.8f, 1.0f,   0.2f }, new float[]{ 0.0f,             0.0f,       0.333f, 0.333f });
        paths[1] = drawPath(new float[]{ 0.2f, 1.0f, 0.8f,   0.0f }, new float[]{ 0.333f,           0.333f,     0.666f, 0.666f });
        // The last band ends at y 1.0, so it is 0.334 tall against 0.333 for the others.
        paths[2] = drawPath(new float[]{ 0.0f, 0.8f, 1.0f,   0.2f }, new float[]{ 0.666f,           0.666f,     1.0f,   1.0f });
    }
}
