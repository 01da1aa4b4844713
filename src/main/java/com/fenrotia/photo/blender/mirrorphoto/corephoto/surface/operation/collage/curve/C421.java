/*
 * Fans four pieces out from a short vertical segment at x 0.5 running from y 0.4 to 0.6. Two
 * wedges reach the left and right edges, and two triangles reach the top and bottom edges.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C421 extends AbstractCurve {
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

        float[] xs = new float[]{0.0F, 0.5F, 0.5F, 0.0F};
        float[] ys = new float[]{0.0F, 0.4F, 0.6F, 1.0F};
        this.paths[0] = this.drawPath(xs, ys);

        // A triangle needs only three points; the top one joins the two top corners to the
        // segment's upper end at (0.5, 0.4).
        xs = new float[]{0.0F, 1.0F, 0.5F};
        ys = new float[]{0.0F, 0.0F, 0.4F};
        this.paths[1] = this.drawPath(xs, ys);

        // The right wedge lists the segment bottom to top, the reverse of the left wedge, and both
        // share the same two points.
        xs = new float[]{1.0F, 1.0F, 0.5F, 0.5F};
        ys = new float[]{0.0F, 1.0F, 0.6F, 0.4F};
        this.paths[2] = this.drawPath(xs, ys);

        xs = new float[]{0.5F, 1.0F, 0.0F};
        ys = new float[]{0.6F, 1.0F, 1.0F};
        this.paths[3] = this.drawPath(xs, ys);
    }
}
