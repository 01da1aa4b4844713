/*
 * Uses C333's two triangles on the (0,0)-(1,1) diagonal, with the circle path moved to the
 * opposite end, (1,1). Bordering a triangle also lays a faint fill over the circle.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C334 extends AbstractCurve {
    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[3];
        // The shared edge runs from (0,0) to (1,1), and both points appear as vertices in each
        // triangle.
        paths[0] = drawPath(new float[]{0, 1, 1}, new float[]{0, 0, 1});
        paths[1] = drawPath(new float[]{0, 1, 0}, new float[]{0, 1, 1});
        // (1,1) is the other end of that shared diagonal.
        paths[2] = drawCircle(1, 1, 0.5f);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        // The stroke width is set only in this branch; the fill that follows draws in FILL style,
        // so the width does not shape it.
        if (index == 0 || index == 1) {
            Path borderPath = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
            paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(borderPath, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(3);
            // Alpha 3 of 255 is about 1.2%; a second call for the other triangle stacks to about
            // 2.3%.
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
