/*
 * Builds four wedges meeting at the centre, with every control point on the left or right edge.
 * This makes the left and right wedges thin and the top and bottom wedges broad. Indices run top,
 * left, bottom, right, and each shared curve reuses one control point.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C464  extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[4];
        Path path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        // Midpoint at t = 0.5: 0.25*0.5 + 0.5*1 + 0.25*1 = 0.875 of width and 0.25*0.5 + 0.5*0.4 =
        // 0.325 of height.
        path.quadTo(1 * width, height * 0.4f, width * 1, height * 0);
        path.lineTo(0, 0);
        path.quadTo(0, height*0.4f, width * 0.5f, height * 0.5f);
        path.close();
        paths[0] = path;

        path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        path.quadTo(0, height * 0.4f, width * 0, height * 0);
        path.lineTo(width * 0, height * 1);
        path.quadTo(0, height * 0.6f, width * 0.5f, height * 0.5f);
        path.close();
        paths[1] = path;

        path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        path.quadTo(0, height * 0.6f, width * 0, height * 1);
        path.lineTo(width * 1, height * 1);
        // Plain width equals the width * 1 used by index 3's first curve, so the bottom and right
        // wedges keep the same border.
        path.quadTo(width, height * 0.6f, width * 0.5f, height * 0.5f);
        path.close();
        paths[2] = path;

        path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        path.quadTo(1 * width, height * 0.6f, width * 1, height * 1);
        path.lineTo(width * 1, height * 0);
        path.quadTo(width, height * 0.4f, width * 0.5f, height * 0.5f);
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
