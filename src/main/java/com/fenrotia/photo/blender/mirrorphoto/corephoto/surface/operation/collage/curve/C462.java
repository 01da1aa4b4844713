/*
 * Builds four curved wedges in pixels, each joining the centre to one side: by index top, left,
 * bottom, right. Neighbouring wedges draw their shared curve with the same end points and control
 * point, so borders coincide. The controls pull the curves toward the side edges, leaving the top
 * and bottom wedges wide.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C462 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        // The layout matches C461, but the control points sit at 0.1/0.9 and 0.3/0.7.
        paths = new Path[4];
        Path path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        // At t = 0.5 this curve is at 0.25*0.5 + 0.5*0.9 + 0.25*1 = 0.825 of width and 0.25*0.5 +
        // 0.5*0.3 = 0.275 of height.
        path.quadTo(0.9f * width, height * 0.3f, width * 1, height * 0);
        // The literal (0, 0) is the same point as width * 0, height * 0 used in the next wedge.
        path.lineTo(0, 0);
        // 0.099999994 is the float just below 0.1; the next wedge must reuse this exact value so
        // their shared curve lines up.
        path.quadTo(width * 0.099999994f, height*0.3f, width * 0.5f, height * 0.5f);
        path.close();
        paths[0] = path;

        path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        path.quadTo(width * 0.099999994f, 0.3f * height, width * 0, height * 0);
        path.lineTo(width * 0, height * 1);
        path.quadTo(width * 0.099999994f, 0.7f * height, width * 0.5f, height * 0.5f);
        path.close();
        paths[1] = path;

        path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        path.quadTo(width * 0.099999994f, 0.7f * height, width * 0, height * 1);
        path.lineTo(width * 1, height * 1);
        // Same control point as the first curve of index 3, so the bottom and right wedges share
        // this border exactly.
        path.quadTo(0.9f * width, height * 0.7f, width * 0.5f, height * 0.5f);
        path.close();
        paths[2] = path;

        path = new Path();
        path.moveTo(width * 0.5f, height * 0.5f);
        path.quadTo(0.9f * width, height * 0.7f, width * 1, height * 1);
        path.lineTo(width * 1, height * 0);
        path.quadTo(0.9f*width, height * 0.3f, width * 0.5f, height * 0.5f);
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
