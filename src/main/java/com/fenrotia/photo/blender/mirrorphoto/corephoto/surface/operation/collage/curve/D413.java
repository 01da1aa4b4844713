/*
 * Builds four side-by-side slanted columns, each 0.25 wide and 0.8 tall along its edges, whose
 * tops alternate between y 0 and 0.2; the base setup runs before paths is replaced, and the three
 * getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D413 extends AbstractCurve {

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

        // Corners (0,0), (0.25,0.2), (0.25,1), (0,0.8); paths[1] reuses (0.25,0.2) and (0.25,1),
        // so the two share the edge at x 0.25.
        paths[0] = drawPath(new float[]{ 0.0f,      0.25f,      0.25f,       0.0f }, new float[]{ 0.0f,       0.2f,       1.0f,   0.8f });
        paths[1] = drawPath(new float[]{ 0.25f,     0.5f,       0.5f,       0.25f }, new float[]{ 0.2f,       0.0f,       0.8f,   1.0f });
        // Shares the edge at x 0.5 from y 0 to 0.8 with paths[1].
        paths[2] = drawPath(new float[]{ 0.5f,      0.75f,      0.75f,       0.5f }, new float[]{ 0.0f,       0.2f,       1.0f,   0.8f });
        paths[3] = drawPath(new float[]{ 0.75f,     1.0f,       1.0f,       0.75f }, new float[]{ 0.2f,       0.0f,       0.8f,   1.0f });
    }
}
