/*
 * Builds four regions 0.2 tall that step down the frame, alternating left, right, left, right of x
 * 0.5; the base setup runs before paths is replaced, and the three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D424 extends AbstractCurve {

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

        // Corners (0,0.2), (0.5,0.1), (0.5,0.3), (0,0.4); the frame above this region and above
        // paths[1], which begins at y 0.4 on the right border, stays uncovered.
        paths[0] = drawPath(new float[]{ 0.0f,      0.5f,       0.5f,   0.0f    }, new float[]{ 0.2f,       0.1f,       0.3f,   0.4f });
        // Touches paths[0] only at (0.5,0.3) and paths[2] only at (0.5,0.5).
        paths[1] = drawPath(new float[]{ 0.5f,      1.0f,       1.0f,   0.5f    }, new float[]{ 0.3f,       0.4f,       0.6f,   0.5f });
        paths[2] = drawPath(new float[]{ 0.0f,      0.5f,       0.5f,   0.0f    }, new float[]{ 0.6f,       0.5f,       0.7f,   0.8f });
        // Reaches (1,1), the only corner of the frame that any of the four regions touches.
        paths[3] = drawPath(new float[]{ 0.5f,      1.0f,       1.0f,   0.5f    }, new float[]{ 0.7f,       0.8f,       1.0f,   0.9f });
    }
}
