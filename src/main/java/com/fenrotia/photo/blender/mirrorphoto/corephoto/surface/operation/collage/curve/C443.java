/*
 * Cuts the square into two five-sided cells at the (0,0) and (1,1) corners, which meet along the
 * short diagonal from (0.6,0.4) to (0.4,0.6), and two 0.4 squares at the other corners.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C443 extends AbstractCurve {

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawPath(new float[]{0, 0.6f, 0.6f, 0.4f, 0}, new float[]{0, 0, 0.4f, 0.6f, 0.6f});
        paths[1] = drawPath(new float[]{0.6f, 1, 1, 0.6f}, new float[]{0, 0, 0.4f, 0.4f});
        paths[2] = drawPath(new float[]{0, 0.4f, 0.4f, 0}, new float[]{0.6f, 0.6f, 1, 1});
        // Area check: each pentagon is 0.36 minus a 0.02 corner triangle, giving 0.34. The two
        // pentagons give 0.68, and the two 0.16 squares bring the total to 1.0, so the four cells
        // cover the whole area.
        paths[3] = drawPath(new float[]{0.6f, 1, 1, 0.4f, 0.4f}, new float[]{0.4f, 0.4f, 1, 1, 0.6f});
    }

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
}
