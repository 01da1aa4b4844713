/*
 * Two triangles split the unit square along the (1,0)-(0,1) diagonal, with the circle path tied to
 * the other end of that diagonal, (0,1). drawBorder tints the circle each time a triangle is
 * outlined.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C332 extends AbstractCurve {
    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[3];
        // These are the same triangles as C331; only the circle's first two arguments change.
        paths[0] = drawPath(new float[]{0, 1, 0}, new float[]{0, 0, 1});
        paths[1] = drawPath(new float[]{1, 1, 0}, new float[]{0, 1, 1});
        // (0,1) is the end of the diagonal that both triangles share as a vertex.
        paths[2] = drawCircle(0, 1, 0.5f);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        // Outlining both triangles fills the circle twice at alpha 3, about 2.3% combined.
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
            // Any other index goes to the base border code.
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
