/*
 * Splits the frame with a slanted divider from (0.3, 0) to (0.7, 1), then cuts each side with a
 * short slanted edge, giving four quadrilaterals. The left cut runs from (0, 0.6) to the divider,
 * and the right cut from the divider to (1, 0.4).
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C413 extends AbstractCurve {
    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        this.paths = new Path[4];

        // The joints follow x = 0.3 + 0.4 * y along the divider: y 0.4 gives 0.46 for the left
        // cut, and y 0.6 gives 0.54 for the right one.
        float[] xs = new float[]{0.0F, 0.3F, 0.46F, 0.0F};
        float[] ys = new float[]{0.0F, 0.0F, 0.4F, 0.6F};
        this.paths[0] = this.drawPath(xs, ys);

        xs = new float[]{0.0F, 0.46F, 0.7F, 0.0F};
        ys = new float[]{0.6F, 0.4F, 1.0F, 1.0F};
        this.paths[1] = this.drawPath(xs, ys);

        xs = new float[]{0.3F, 1.0F, 1.0F, 0.54F};
        ys = new float[]{0.0F, 0.0F, 0.4F, 0.6F};
        this.paths[2] = this.drawPath(xs, ys);

        xs = new float[]{1.0F, 1.0F, 0.7F, 0.54F};
        ys = new float[]{0.4F, 1.0F, 1.0F, 0.6F};
        this.paths[3] = this.drawPath(xs, ys);
    }
}
