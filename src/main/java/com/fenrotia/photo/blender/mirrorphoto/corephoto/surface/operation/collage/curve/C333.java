/*
 * Triangles (0,0),(1,0),(1,1) and (0,0),(0,1),(1,1) split the unit square on the (0,0)-(1,1)
 * diagonal, with a circle path keyed to the corner (0,0). drawBorder strokes a triangle, then
 * faintly fills the circle.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C333 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[3];
        // Both triangles list (0,0) and (1,1), the ends of their shared edge.
        paths[0] = drawPath(new float[]{0, 1, 1}, new float[]{0, 0, 1});
        paths[1] = drawPath(new float[]{0, 1, 0}, new float[]{0, 1, 1});
        // The first two arguments pick the (0,0) end of the shared diagonal.
        paths[2] = drawCircle(0, 0, 0.5f);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        if (index == 0 || index == 1) {
            Path borderPath = paths[index];
            // The stroke settings are reapplied on each call because an earlier pass leaves the
            // paint filling at alpha 3.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
            paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(borderPath, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(3);
            canvas.drawPath(paths[2], paint);
        } else {
            // Other indices use the base border drawing.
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
