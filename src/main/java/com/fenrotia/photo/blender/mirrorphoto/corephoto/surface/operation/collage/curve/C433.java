/*
 * Mixes two circles on the (0,0) and (1,1) corner values with two 0.48 squares at the other two
 * corners, so circle and square alternate by index; paths is rebuilt after the base initPaths
 * call.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C433 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        paths[0] = drawCircle(0, 0, 0.49f);
        // A start of 0.51 plus a size of 0.48 ends at 0.99, so the square stays under 1 and clear
        // of the circles' 0.49 reach.
        paths[1] = drawSquare(0.51f, 0, 0.48f);
        paths[2] = drawCircle(1, 1, 0.49f);
        paths[3] = drawSquare(0, 0.51f, 0.48f);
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
