/*
 * Fans four pieces out from a short horizontal segment at y 0.5 running from x 0.4 to 0.6.
 * Quadrilaterals above and below it reach the top and bottom edges, and triangles reach the left
 * and right edges.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C422 extends AbstractCurve {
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

        float[] xs = new float[]{0.0F, 1.0F, 0.6F, 0.4F};
        float[] ys = new float[]{0.0F, 0.0F, 0.5F, 0.5F};
        this.paths[0] = this.drawPath(xs, ys);

        // The left triangle uses only the segment's end at (0.4, 0.5), so its apex touches both
        // quadrilaterals at that single point.
        xs = new float[]{0.0F, 0.4F, 0.0F};
        ys = new float[]{0.0F, 0.5F, 1.0F};
        this.paths[1] = this.drawPath(xs, ys);

        xs = new float[]{0.0F, 0.4F, 0.6F, 1.0F};
        ys = new float[]{1.0F, 0.5F, 0.5F, 1.0F};
        this.paths[2] = this.drawPath(xs, ys);

        // The right triangle starts at the other end, (0.6, 0.5), and spans the whole right edge
        // from y 0 to 1.
        xs = new float[]{0.6F, 1.0F, 1.0F};
        ys = new float[]{0.5F, 0.0F, 1.0F};
        this.paths[3] = this.drawPath(xs, ys);
    }
}
