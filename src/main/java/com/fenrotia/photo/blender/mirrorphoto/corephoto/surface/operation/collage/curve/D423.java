/*
 * Builds four regions 0.2 tall that step down the frame, alternating right, left, right, left of x
 * 0.5; the base setup runs before paths is replaced, and the three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D423 extends AbstractCurve {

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

        // Corners (0.5,0.1), (1,0), (1,0.2), (0.5,0.3); paths[1] starts at (0.5,0.3), so
        // consecutive regions meet at a single point on x 0.5, here y 0.3, then 0.5 and 0.7.
        paths[0] = drawPath(new float[]{ 0.5f,      1.0f,       1.0f,   0.5f    }, new float[]{ 0.1f,       0.0f,       0.2f,   0.3f });
        paths[1] = drawPath(new float[]{ 0.0f,      0.5f,       0.5f,   0.0f    }, new float[]{ 0.2f,       0.3f,       0.5f,   0.4f });
        paths[2] = drawPath(new float[]{ 0.5f,      1.0f,       1.0f,   0.5f    }, new float[]{ 0.5f,       0.4f,       0.6f,   0.7f });
        // Ends at y 0.8 at x 0 and 0.9 at x 0.5, so the bottom of the frame, below y 0.8 on the
        // left and below 0.6 on the right, stays outside every region.
        paths[3] = drawPath(new float[]{ 0.0f,      0.5f,       0.5f,   0.0f    }, new float[]{ 0.6f,       0.7f,       0.9f,   0.8f });
    }
}
