/*
 * Splits the canvas into four curved pieces meeting at its centre, one per edge, with a star from
 * the base drawStar helper in paths[4]. Seams are quadratic curves from the centre to the corners.
 * Two neighbouring pieces trace each seam with the same control point, so no gap opens between
 * them. drawBorder reads the paths that initPaths builds.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C524 extends AbstractCurve {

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

    @Override
    public void drawBorder(Canvas canvas, int index) {
        // Index 4 also takes this branch, stroking and then filling the star; 5 and above use the
        // base drawing. This branch leaves the paint in FILL style at alpha 5.
        if (index <= 4) {
            Path path = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
            paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            canvas.drawPath(paths[4], paint);
        } else {
            super.drawBorder(canvas, index);
        }
    }

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        // Replaces whatever paths the base initialisation set; the Path coordinates below are in
        // pixels, scaled from width and height.
        paths = new Path[5];
        Path path0 = new Path();
        path0.moveTo(width * 0.5f, height * 0.5f);
        path0.quadTo(width * 0.9f, height * 0.4f, width * 1, height * 0);
        path0.lineTo(0, 0);
        path0.quadTo(width * 0.4f, height * 0.1f, width * 0.5f, height * 0.5f);
        path0.close();
        paths[0] = path0;

        Path path1 = new Path();
        path1.moveTo(width * 0.5f, height * 0.5f);
        path1.quadTo(width * 0.4f, height * 0.1f, width * 0, height * 0);
        path1.lineTo(width * 0, height * 1);
        path1.quadTo(width * 0.1f, height * 0.6f, width * 0.5f, height * 0.5f);
        path1.close();
        paths[1] = path1;

        Path path2 = new Path();
        path2.moveTo(width * 0.5f, height * 0.5f);
        path2.quadTo(width * 0.1f, height * 0.6f, width * 0, height * 1);
        path2.lineTo(width * 1, height * 1);
        path2.quadTo(width * 0.6f, height * 0.9f, width * 0.5f, height * 0.5f);
        path2.close();
        paths[2] = path2;

        Path path3 = new Path();
        path3.moveTo(width * 0.5f, height * 0.5f);
        path3.quadTo(width * 0.6f, height * 0.9f, width * 1, height * 1);
        // The right piece runs along the edge x = width from the bottom-right to the top-right
        // corner.
        path3.lineTo(width * 1, height * 0);
        path3.quadTo(width * 0.9f, height * 0.4f, width * 0.5f, height * 0.5f);
        path3.close();
        paths[3] = path3;
        paths[4] = drawStar(0.5f, 0.5f, 0.28f, 0.23f, 8);
    }
}
