/*
 * Cuts the frame into a top piece with a slanted lower edge from (0, 0.6) to (1, 0.4), and two
 * bottom pieces split by a line from (0.5, 0.5) down to (0.6, 1).
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C344 extends AbstractCurve {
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
        this.paths = new Path[3];

        float[] xs = new float[]{0.0F, 1.0F, 1.0F, 0.0F};
        float[] ys = new float[] {0.0F, 0.0F, 0.4F, 0.6F};
        this.paths[0] = this.drawPath(xs, ys);

        // (0.5, 0.5) lies on the slanted edge, halfway between 0.6 and 0.4, so both bottom pieces
        // close against the top piece with no gap.
        xs = new float[]{0.0F, 0.5F, 0.6F, 0.0F};
        ys = new float[]{0.6F, 0.5F, 1.0F, 1.0F,};
        this.paths[1] = this.drawPath(xs, ys);

        xs = new float[]{1.0F, 0.5F, 0.6F, 1.0F};
        ys = new float[]{0.4F, 0.5F, 1.0F, 1.0F};
        this.paths[2] = this.drawPath(xs, ys);
    }
}
