/*
 * Builds four side-by-side slanted columns whose corners pair the first array's x fractions with
 * the second's y fractions by index; the base setup runs first, then paths gets a new four-element
 * array, and the three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D414 extends AbstractCurve {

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

        // Four quarter-width columns with the tilt starting opposite to D413.
        paths[0] = drawPath(new float[]{ 0.0f,      0.25f,      0.25f,       0.0f }, new float[]{ 0.2f,       0.0f,       0.8f,   1.0f });
        // Shares the edge at x 0.25 from y 0 to 0.8 with paths[0], and the edge at x 0.5 from y
        // 0.2 to 1.0 with paths[2].
        paths[1] = drawPath(new float[]{ 0.25f,     0.5f,       0.5f,       0.25f }, new float[]{ 0.0f,       0.2f,       1.0f,   0.8f });
        paths[2] = drawPath(new float[]{ 0.5f,      0.75f,      0.75f,       0.5f }, new float[]{ 0.2f,       0.0f,       0.8f,   1.0f });
        // Runs from y 0 to 0.8 at x 0.75 and from y 0.2 to 1.0 at the right border.
        paths[3] = drawPath(new float[]{ 0.75f,     1.0f,       1.0f,       0.75f }, new float[]{ 0.0f,       0.2f,       1.0f,   0.8f });
    }
}
