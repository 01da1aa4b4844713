/*
 * Builds three stacked slanted bands whose corners pair the first array's x fractions with the
 * second's y fractions by index; the base setup runs before paths is replaced with a new array,
 * and the three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D312 extends AbstractCurve {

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

        // Mirror of D311: bands split at 0.333 and 0.666 of the height, with the slant reversed.
        paths[0] = drawPath(new float[]{ 0.2f, 1.0f, 0.8f,   0.0f }, new float[]{ 0.0f,             0.0f,       0.333f, 0.333f });
        // Starts at (0,0.333) and (0.8,0.333), the bottom edge of paths[0], and ends at x 1.0 and
        // 0.2 on y 0.666.
        paths[1] = drawPath(new float[]{ 0.0f, 0.8f, 1.0f,   0.2f }, new float[]{ 0.333f,           0.333f,     0.666f, 0.666f });
        // Shares the edge from (0.2,0.666) to (1.0,0.666) with paths[1]; the triangles beside each
        // zigzag step, such as (0,0)-(0.2,0)-(0,0.333), stay outside all three bands.
        paths[2] = drawPath(new float[]{ 0.2f, 1.0f, 0.8f,   0.0f }, new float[]{ 0.666f,           0.666f,     1.0f,   1.0f });
    }
}
