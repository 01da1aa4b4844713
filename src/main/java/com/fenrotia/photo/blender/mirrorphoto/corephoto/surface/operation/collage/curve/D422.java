/*
 * Builds two chevrons of two regions each, split down x 0.5, with corners pairing the first
 * array's x fractions with the second's y fractions by index; the base setup runs before paths is
 * replaced, and the three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D422 extends AbstractCurve {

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

        // Vertical mirror of D421: y values are one minus those of D421, so points face upwards.
        paths[0] = drawPath(new float[]{ 0.0f,      0.5f,       0.5f,   0.0f    }, new float[]{ 1.0f,       0.7f,       0.4f,   0.7f });
        // Shares the edge at x 0.5 from y 0.4 to 0.7 with paths[0].
        paths[1] = drawPath(new float[]{ 0.5f,      1.0f,       1.0f,   0.5f    }, new float[]{ 0.7f,       1.0f,       0.7f,   0.4f });
        paths[2] = drawPath(new float[]{ 0.5f,      1.0f,       1.0f,   0.5f    }, new float[]{ 0.3f,       0.6f,       0.3f,   0.0f });
        // The upper pair ends at y 0.6 at x 0 and at 0.3 at x 0.5, while the lower pair begins at
        // 0.7 and 0.4 there, leaving a 0.1 gap.
        paths[3] = drawPath(new float[]{ 0.0f,      0.5f,       0.5f,   0.0f    }, new float[]{ 0.6f,       0.3f,       0.0f,   0.3f });
    }
}
