/*
 * Cuts the unit square into two halves at 0.5 on the second array's coordinate and adds a circle
 * path. drawBorder strokes a half, then faintly fills the circle with the same paint.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C312 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[3];
        // (0,0),(1,0),(1,0.5),(0,0.5) and its partner share the edge from (1,0.5) to (0,0.5).
        paths[0] = drawPath(new float[]{0, 1, 1, 0}, new float[]{0, 0, 0.5f, 0.5f});
        paths[1] = drawPath(new float[]{0, 1, 1, 0}, new float[]{1, 1, 0.5f, 0.5f});
        // The first two arguments match the midpoint (0.5, 0.5) of that shared edge.
        paths[2] = drawCircle(0.5f, 0.5f, 0.25f);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        // Only the two halves take this branch; paths[2] itself, or any other index, is left to
        // the base drawBorder.
        if (index == 0 || index == 1) {
            Path borderPath = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
            paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(borderPath, paint);

            paint.setStyle(Paint.Style.FILL);
            // The fill uses alpha 3 and leaves the paint in FILL style at that alpha for whatever
            // draws with it next.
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
