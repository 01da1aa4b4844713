/*
 * Splits the unit square into two triangles along the diagonal from (1,0) to (0,1) and adds a
 * circle path whose first two arguments are that diagonal's end, (1,0). drawBorder strokes a
 * triangle, then fills the circle faintly, using one paint for both steps.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C331 extends AbstractCurve {
    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[3];
        // The triangles (0,0),(1,0),(0,1) and (1,0),(1,1),(0,1) both have (1,0) as a vertex.
        paths[0] = drawPath(new float[]{0, 1, 0}, new float[]{0, 0, 1});
        paths[1] = drawPath(new float[]{1, 1, 0}, new float[]{0, 1, 1});
        // The arguments (1, 0, 0.5) put the circle's first two values on the corner both triangles
        // share.
        paths[2] = drawCircle(1, 0, 0.5f);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        // Index 0 or 1 draws the stroke and then the fill. The fill comes second, so where the two
        // overlap it lies over the stroke.
        if (index == 0 || index == 1) {
            Path borderPath = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
            paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(borderPath, paint);

            paint.setStyle(Paint.Style.FILL);
            // The paint is left in FILL style at alpha 3 after the call; the next border pass sets
            // style, width and alpha again first.
            paint.setAlpha(3);
            canvas.drawPath(paths[2], paint);
        } else {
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
