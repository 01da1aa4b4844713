/*
 * Builds two star paths with drawStar instead of polygon regions, and both calls pass 5 as the
 * last argument.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C251 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[2];
        // The second call's third and fourth values, 0.33 and 0.22, are larger than this call's
        // 0.25 and 0.18.
        paths[0] = drawStar(0.25f, 0.7f, 0.25f, 0.18f, 5);
        paths[1] = drawStar(0.66f, 0.33f, 0.33f, 0.22f, 5);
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
