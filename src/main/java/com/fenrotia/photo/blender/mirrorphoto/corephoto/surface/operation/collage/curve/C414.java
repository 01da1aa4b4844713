/*
 * Makes four quadrilaterals from a divider running from (0.7, 0) to (0.3, 1), plus one slanted cut
 * on each side of it. The left cut runs from (0, 0.4) to (0.46, 0.6), and the right one from
 * (0.54, 0.4) to (1, 0.6).
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C414 extends AbstractCurve {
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
     * This is the mirror image of C413, with the joint points swapped to (0.46, 0.6) and (0.54,
     * 0.4).
     */
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        this.paths = new Path[4];

        // The joints lie on the divider x = 0.7 - 0.4 * y, so y 0.6 gives 0.46 and y 0.4 gives
        // 0.54. Moving either end of the divider means recomputing both joints.
        float[] xs = new float[]{0.0F, 0.7F, 0.46F, 0.0F};
        float[] ys = new float[]{0.0F, 0.0F, 0.6F, 0.4F};
        this.paths[0] = this.drawPath(xs, ys);

        xs = new float[]{0.0F, 0.46F, 0.3F, 0.0F};
        ys = new float[]{0.4F, 0.6F, 1.0F, 1.0F};
        this.paths[1] = this.drawPath(xs, ys);

        xs = new float[]{0.7F, 1.0F, 1.0F, 0.54F};
        ys = new float[]{0.0F, 0.0F, 0.6F, 0.4F};
        this.paths[2] = this.drawPath(xs, ys);

        // The last piece repeats (0.54, 0.4) and (0.3, 1) from its neighbours, so the three pieces
        // around it close with no gap.
        xs = new float[]{0.54F, 1.0F, 1.0F, 0.3F};
        ys = new float[]{0.4F, 0.6F, 1.0F, 1.0F};
        this.paths[3] = this.drawPath(xs, ys);
    }
}
