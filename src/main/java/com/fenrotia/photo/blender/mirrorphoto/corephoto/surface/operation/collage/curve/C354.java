/*
 * Splits the frame along the diagonal from the top-left corner to the bottom-right corner into two
 * triangles, plus a centre square from 0.3 to 0.7 that the diagonal crosses. drawBorder strokes a
 * triangle and then faintly fills that square.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C354 extends AbstractCurve {
    @Override
    public String getFullPath() {
        return null;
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
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        this.paths = new Path[3];

        // The points (1, 0), (1, 1) and (0, 0) give the upper-right triangle; the lower-left one
        // below shares its edge from (0, 0) to (1, 1).
        float[] xs = new float[]{1.0F, 1.0F, 0.0F};
        float[] ys = new float[]{0.0F, 1.0F, 0.0F};
        this.paths[0] = this.drawPath(xs, ys);

        xs = new float[]{0.0F, 1.0F, 0.0F};
        ys = new float[]{1.0F, 1.0F, 0.0F};
        this.paths[1] = this.drawPath(xs, ys);

        xs = new float[]{0.3F, 0.7F, 0.7F, 0.3F};
        ys = new float[]{0.3F, 0.3F, 0.7F, 0.7F};
        this.paths[2] = this.drawPath(xs, ys);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        // The two triangles get the stroke-then-fill border; index 2, the square, falls through to
        // the superclass.
        if(index == 0 || index == 1) {
            Path path = this.paths[index];
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(BORDER_MASK_WIDTH);
            this.paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(path, this.paint);
            // The fill is drawn after the stroke, so the tint covers the outline inside the
            // square; alpha stays 3 on the shared paint.
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAlpha(3);
            canvas.drawPath(this.paths[2], this.paint);
        } else {
            super.drawBorder(canvas, index);
        }
    }
}
