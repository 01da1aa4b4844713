/*
 * Places four stars on the quadrant centres 0.25 and 0.75. Every call passes 0.25, 0.15 and 5, so
 * only the centre changes from cell to cell.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C451 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawStar(0.25f, 0.25f, 0.25f, 0.15f, 5);
        // Index 1 takes (0.25, 0.75), while the hexagon layout puts (0.75, 0.25) at index 1, so
        // cell order differs between these layouts.
        paths[1] = drawStar(0.25f, 0.75f, 0.25f, 0.15f, 5);
        paths[2] = drawStar(0.75f, 0.25f, 0.25f, 0.15f, 5);
        paths[3] = drawStar(0.75f, 0.75f, 0.25f, 0.15f, 5);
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
