/*
 * Builds five cells: four triangles meeting at the centre (by index left, top, right, bottom) and
 * a 0.25 circle at the centre, stored last at index 4, that overlaps all four triangles.
 * drawBorder outlines the chosen triangle and then lays a faint fill of the circle over it.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C511 extends AbstractCurve {
    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[5];
        paths[0] = drawPath(new float[]{0, 0.5f, 0}, new float[]{0, 0.5f, 1});
        paths[1] = drawPath(new float[]{0, 0.5f, 1}, new float[]{0, 0.5f, 0});
        paths[2] = drawPath(new float[]{0.5f, 1, 1}, new float[]{0.5f, 0, 1});
        paths[3] = drawPath(new float[]{0.5f, 1, 0}, new float[]{0.5f, 1, 1});
        paths[4] = drawCircle(0.5f, 0.5f, 0.25f);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        // The four triangles get a faint stroke and the center circle a faint fill
        if (index <= 3) {
            Path path = paths[index];
            // The shared paint is left in FILL style with alpha 5 after this branch, so later
            // drawing with paint must set its own style and alpha.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
            paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            canvas.drawPath(paths[4], paint);
        } else {
            // Any index above 3, including the circle at 4, uses the base border instead.
            super.drawBorder(canvas, index);
        }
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
