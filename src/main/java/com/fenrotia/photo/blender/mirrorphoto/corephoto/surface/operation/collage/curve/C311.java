/*
 * Splits the unit square into two halves plus a third, circular path, and overrides drawBorder so
 * that outlining either half also lays a faint fill over the circle. One paint object serves both
 * steps, and each pass through the branch leaves it in FILL style at alpha 3.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C311 extends AbstractCurve {

    @Override
    public void initPaths(int w, int h) {
        super.initPaths(w, h);
        paths = new Path[3];
        // The vertices are (0,0),(0.5,0),(0.5,1),(0,1). paths[1] is the mirror half, and the two
        // meet on the line at 0.5.
        paths[0] = drawPath(new float[]{0, 0.5f, 0.5f, 0}, new float[]{0, 0, 1, 1});
        paths[1] = drawPath(new float[]{1, 1, 0.5f, 0.5f}, new float[]{0, 1, 1, 0});
        // The first two arguments equal (0.5, 0.5), the midpoint of the edge the two halves share.
        paths[2] = drawCircle(0.5f, 0.5f, 0.25f);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        if (index == 0 || index == 1) {
            Path borderPath = paths[index];
            // Style, width and alpha are set before the stroke because the same paint is reused
            // across calls.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
            paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(borderPath, paint);

            paint.setStyle(Paint.Style.FILL);
            // Alpha 3 out of 255 is about 1.2% opacity. If both halves are bordered, the circle is
            // filled twice, which gives about 2.3%.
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
