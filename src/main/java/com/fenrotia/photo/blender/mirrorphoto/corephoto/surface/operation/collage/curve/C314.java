/*
 * Two triangles split the unit square along the diagonal from (0,0) to (1,1), with a circle path
 * added. Bordering either triangle also tints the circle slightly.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C314 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[3];
        // Pairing gives (1,0),(1,1),(0,0). paths[1] is (0,1),(1,1),(0,0), the other side of the
        // same diagonal.
        paths[0] = drawPath(new float[]{1, 1, 0}, new float[]{0, 1, 0});
        paths[1] = drawPath(new float[]{0, 1, 0}, new float[]{1, 1, 0});
        // (0.5, 0.5), as the first two arguments, is the midpoint of that diagonal.
        paths[2] = drawCircle(0.5f, 0.5f, 0.25f);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        if (index == 0 || index == 1) {
            Path borderPath = paths[index];
            // STROKE is set here because an earlier pass through this branch leaves the paint in
            // FILL style.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
            paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(borderPath, paint);

            paint.setStyle(Paint.Style.FILL);
            // Alpha 3 of 255 is roughly 1.2%, so each pass barely shows on the circle.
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
