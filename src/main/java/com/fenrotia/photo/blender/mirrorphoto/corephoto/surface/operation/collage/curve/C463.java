/*
 * Builds four wedges meeting at the centre, with every control point on the top or bottom edge.
 * The curves hug those edges near the corners, leaving thin top and bottom wedges and broad left
 * and right ones. Index order is top, left, bottom, right, and each shared curve repeats one
 * control point.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C463  extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        Path path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        // Midpoint at t = 0.5: 0.25*0.5 + 0.5*0.7 + 0.25*1 = 0.725 of width and 0.25*0.5 = 0.125
        // of height, so the top wedge is only an eighth of the height deep there.
        path.quadTo(0.7f * width, height * 0, width * 1, height * 0);
        path.lineTo(0, 0);
        path.quadTo(width * 0.3f, height*0, width * 0.5f, height * 0.5f);
        path.close();
        paths[0] = path;

        path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        path.quadTo(width * 0.3f, height * 0, width * 0, height * 0);
        path.lineTo(width * 0, height * 1);
        path.quadTo(width * 0.3f, height * 1, width * 0.5f, height * 0.5f);
        path.close();
        paths[1] = path;

        path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        path.quadTo(width * 0.3f, height * 1, width * 0, height * 1);
        path.lineTo(width * 1, height * 1);
        path.quadTo(0.7f * width, height * 1, width * 0.5f, height * 0.5f);
        path.close();
        paths[2] = path;

        path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        path.quadTo(0.7f * width, height * 1, width * 1, height * 1);
        path.lineTo(width * 1, height * 0);
        path.quadTo(0.7f*width, height * 0, width * 0.5f, height * 0.5f);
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
