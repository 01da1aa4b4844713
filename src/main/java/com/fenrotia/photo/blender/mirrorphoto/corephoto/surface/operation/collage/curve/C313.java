/*
 * Divides the unit square into two triangles along one diagonal and adds a circle path. drawBorder
 * outlines a triangle, then lays a faint fill over the circle.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C313 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[3];
        // The triangles (0,0),(1,0),(0,1) and (1,1),(1,0),(0,1) share the diagonal from (1,0) to
        // (0,1).
        paths[0] = drawPath(new float[]{0, 1, 0}, new float[]{0, 0, 1});
        paths[1] = drawPath(new float[]{1, 1, 0}, new float[]{1, 0, 1});
        // The first two arguments, (0.5, 0.5), are the midpoint of that diagonal.
        paths[2] = drawCircle(0.5f, 0.5f, 0.25f);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        // Index 0 or 1 strokes that triangle, then fills paths[2]. If both triangles are bordered,
        // the circle gets two alpha-3 layers.
        if (index == 0 || index == 1) {
            Path borderPath = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
            paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(borderPath, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(3);
            canvas.drawPath(paths[2], paint);
        } else {
            // Any other index, including 2, uses the base border drawing.
            super.drawBorder(canvas, index);
        }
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
