/*
 * Builds two star paths with drawStar, and both calls pass 8 as the last argument where C251
 * passes 5.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C252 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];
        // The third and fourth values match C251 (0.25, 0.18 and 0.33, 0.22). Only the leading two
        // values and the last one change.
        paths[0] = drawStar(0.25f, 0.3f, 0.25f, 0.18f, 8);
        paths[1] = drawStar(0.68f, 0.66f, 0.33f, 0.22f, 8);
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
    public String getFullPath() {
        return null;
    }

}
