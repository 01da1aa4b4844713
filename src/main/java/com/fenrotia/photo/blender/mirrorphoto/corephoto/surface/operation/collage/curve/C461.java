/*
 * Splits the canvas into four curved wedges that meet at the centre, each spanning one side
 * between two corners: by index top, left, bottom, right. Points are computed directly in pixels
 * from width and height. Each curve is written twice, once per neighbouring wedge, with the same
 * control point; a quadratic traced backwards keeps its shape, so the borders coincide with no gap
 * or overlap.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C461 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        Path path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        // For width 1000 and height 800 this runs from (500, 400) to (1000, 0), bent toward (900,
        // 320).
        path.quadTo(0.9f * width, height * 0.4f, width * 1, height * 0);
        path.lineTo(0, 0);
        path.quadTo(width * 0.4f, height*0.1f, width * 0.5f, height * 0.5f);
        path.close();
        paths[0] = path;

        path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        path.quadTo(width * 0.4f, height * 0.1f, width * 0, height * 0);
        path.lineTo(width * 0, height * 1);
        path.quadTo(width * 0.1f, 0.6f * height, width * 0.5f, height * 0.5f);
        path.close();
        paths[1] = path;

        path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        path.quadTo(width * 0.1f, 0.6f * height, width * 0, height * 1);
        path.lineTo(width * 1, height * 1);
        path.quadTo(0.6f * width, height * 0.9f, width * 0.5f, height * 0.5f);
        path.close();
        paths[2] = path;

        path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        path.quadTo(0.6f * width, height * 0.9f, width * 1, height * 1);
        path.lineTo(width * 1, height * 0);
        path.quadTo(0.9f*width, height * 0.4f, width * 0.5f, height * 0.5f);
        path.close();
        paths[3] = path;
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
