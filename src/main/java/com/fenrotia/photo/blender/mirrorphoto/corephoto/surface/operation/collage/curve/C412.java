/*
 * Tiles the frame with four pieces around a diagonal cut from (0.33, 0.33) to (0.66, 0.66). Two
 * pentagons meet along that cut, while a quadrilateral strip fills y 0 to 0.33 on the left and
 * another fills y 0.66 to 1 on the right.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C412 extends AbstractCurve {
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

        float[] xs = new float[]{0.0F, 0.66F, 0.33F, 0.0F};
        float[] ys = new float[]{0.0F, 0.0F, 0.33F, 0.33F};
        this.paths[0] = this.drawPath(xs, ys);

        // The pentagon's last two points, (0.66, 0.66) then (0.33, 0.33), are the cut that the
        // next pentagon walks in the other direction.
        xs = new float[]{0.66F, 1.0F, 1.0F, 0.66F, 0.33F};
        ys = new float[]{0.0F, 0.0F, 0.66F, 0.66F, 0.33F};
        this.paths[1] = this.drawPath(xs, ys);

        xs = new float[]{0.0F, 0.33F, 0.66F, 0.33F, 0.0F};
        ys = new float[]{0.33F, 0.33F, 0.66F, 1.0F, 1.0F};
        this.paths[2] = this.drawPath(xs, ys);

        // The bottom strip's top edge runs from (0.66, 0.66) to the right edge, and its slanted
        // side ends at (0.33, 1), meeting the left pentagon's corner.
        xs = new float[]{0.66F, 1.0F, 1.0F, 0.33F};
        ys = new float[]{0.66F, 0.66F, 1.0F, 1.0F};
        this.paths[3] = this.drawPath(xs, ys);
    }
}
