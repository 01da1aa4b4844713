package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C341 extends AbstractCurve {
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

    /**
     * The three bands share their borders, each edge kerbed by a midpoint dip: the top band's
     * lower edge runs 0.3 to 0.4 to 0.3, and the bottom band's upper edge runs 0.6 to 0.7 to 0.6.
     */
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        this.paths = new Path[3];

        float[] xs = new float[]{0.0F,1.0F, 1.0F, 0.5F, 0.0F};
        float[] ys = new float[] {0.0F, 0.0F, 0.3F, 0.4F, 0.3F};
        this.paths[0] = this.drawPath(xs, ys);

        // The middle band reuses the top band's lower edge (bent to 0.4 at mid-width) and the
        // bottom band's upper edge, so the pieces meet without gaps.
        xs = new float[]{0.0F,0.5F, 1.0F, 1.0F, 0.5F, 0.0F};
        ys = new float[]{0.3F,0.4F, 0.3F, 0.6F, 0.7F, 0.6F};
        this.paths[1] = this.drawPath(xs, ys);

        xs = new float[]{0.0F, 0.5F, 1.0F, 1.0F, 0.0F};
        ys = new float[]{0.6F, 0.7F, 0.6F, 1.0F, 1.0F};
        this.paths[2] = this.drawPath(xs, ys);
    }
}
