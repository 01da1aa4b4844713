/*
 * Tiles the frame with four pieces around a diagonal cut from (0.66, 0.33) to (0.33, 0.66). Two
 * pentagons share that cut, and two quadrilaterals fill the strip above it on the right and the
 * strip below it on the left. Each piece is one path from parallel x and y arrays.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C411 extends AbstractCurve {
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

        float[] xs = new float[]{0.0F, 0.33F, 0.66F, 0.33F, 0.0F};
        float[] ys = new float[]{0.0F, 0.0F, 0.33F, 0.66F, 0.66F};
        this.paths[0] = this.drawPath(xs, ys);

        // The top-right strip spans y 0 to 0.33 and ends on the pentagon's corner (0.66, 0.33).
        xs = new float[]{0.33F, 1.0F, 1.0F, 0.66F};
        ys = new float[]{0.0F, 0.0F, 0.33F, 0.33F};
        this.paths[1] = this.drawPath(xs, ys);

        xs = new float[]{0.0F, 0.33F, 0.66F, 0.0F};
        ys = new float[]{0.66F, 0.66F, 1.0F, 1.0F};
        this.paths[2] = this.drawPath(xs, ys);

        // This pentagon traces the same cut in reverse, from (0.66, 0.33) to (0.33, 0.66). The
        // 0.33 and 0.66 values must match the first piece's exactly, or a gap or an overlap opens
        // along the cut.
        xs = new float[]{0.66F, 1.0F, 1.0F, 0.66F, 0.33F};
        ys = new float[]{0.33F, 0.33F, 1.0F, 1.0F, 0.66F};
        this.paths[3] = this.drawPath(xs, ys);
    }
}
