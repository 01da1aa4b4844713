/*
 * Cuts the frame into three pieces: two upper quadrilaterals meeting at (0.5, 0.5), and a lower
 * one whose top edge slopes from y 0.6 on the left to 0.4 on the right. The points are listed as
 * matching x and y arrays, one path per piece.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C343 extends AbstractCurve {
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

        float[] xs = new float[]{0.0F, 0.4F, 0.5F, 0.0F};
        float[] ys = new float[] {0.0F, 0.0F, 0.5F, 0.6F};
        this.paths[0] = this.drawPath(xs, ys);

        xs = new float[]{0.4F, 1.0F, 1.0F, 0.5F};
        ys = new float[]{0.0F,0.0F, 0.4F, 0.5F,};
        this.paths[1] = this.drawPath(xs, ys);

        // The slope passes through (0.5, 0.5), since the midpoint of 0.6 and 0.4 is 0.5, so this
        // edge lines up with the corner shared by the upper pieces.
        xs = new float[]{0.0F, 1.0F, 1.0F, 0.0F};
        ys = new float[]{0.6F, 0.4F, 1.0F, 1.0F};
        this.paths[2] = this.drawPath(xs, ys);
    }
}
