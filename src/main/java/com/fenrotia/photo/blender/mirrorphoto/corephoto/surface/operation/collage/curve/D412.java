/*
 * Builds four stacked slanted bands whose corners pair the first array's x fractions with the
 * second's y fractions by index; the base setup runs first, paths then gets a new four-element
 * array, and the three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D412 extends AbstractCurve {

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

        // Four quarter-height bands with the alternating tilt starting the other way from D411.
        paths[0] = drawPath(new float[]{ 0.2f, 1.0f, 0.8f, 0.0f }, new float[]{ 0.0f, 0.0f, 0.25f, 0.25f });
        // Starts on (0,0.25) and (0.8,0.25), the bottom edge of paths[0], so each band shares its
        // full top edge with the one above.
        paths[1] = drawPath(new float[]{ 0.0f, 0.8f, 1.0f, 0.2f }, new float[]{ 0.25f, 0.25f, 0.5f, 0.5f });
        paths[2] = drawPath(new float[]{ 0.2f, 1.0f, 0.8f, 0.0f }, new float[]{ 0.5f, 0.5f, 0.75f, 0.75f });
        // Ends at y 1.0 with x from 0.2 to 1.0, leaving the triangle (0,0.75)-(0.2,1)-(0,1)
        // outside all bands.
        paths[3] = drawPath(new float[]{ 0.0f, 0.8f, 1.0f, 0.2f }, new float[]{ 0.75f, 0.75f, 1.0f, 1.0f });
    }
}
