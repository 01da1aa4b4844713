/*
 * Splits the frame along the diagonal from (0, 0) to (1, 1) into two triangles. It adds two
 * drawCircle paths whose first two arguments are those diagonal ends, each with 0.5 as the third.
 * drawBorder strokes a triangle, then faintly fills both circle paths, which needs initPaths to
 * have run first.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C424 extends AbstractCurve {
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
        this.paths = new Path[4];

        // The points (0, 0), (1, 0) and (1, 1) give the upper-right triangle; the next path is the
        // lower-left one, sharing the diagonal.
        float[] xs = new float[]{0.0F, 1.0F, 1.0F};
        float[] ys = new float[]{0.0F, 0.0F, 1.0F};
        this.paths[0] = this.drawPath(xs, ys);

        xs = new float[]{0.0F, 1.0F, 0.0F};
        ys = new float[]{0.0F, 1.0F, 1.0F};
        this.paths[1] = this.drawPath(xs, ys);

        this.paths[2] = this.drawCircle(0.0F, 0.0F, 0.5F);

        this.paths[3] = this.drawCircle(1.0F, 1.0F, 0.5F);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        if(index == 0 || index == 1) {
            Path path = this.paths[index];
            // The stroke width comes from BORDER_MASK_WIDTH here, not from a literal, so it
            // follows that constant.
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(BORDER_MASK_WIDTH);
            this.paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(path, this.paint);
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAlpha(3);
            canvas.drawPath(this.paths[2], this.paint);
            // The circles are filled after the stroke, at alpha 3 and then 4, and are left that
            // way; later users of the shared paint inherit alpha 4 and FILL style.
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAlpha(4);
            canvas.drawPath(this.paths[3], this.paint);
        } else {
            // Indexes 2 and 3, the circle paths, and any other index use the superclass border.
            super.drawBorder(canvas, index);
        }
    }
}
