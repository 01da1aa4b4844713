/*
 * Defines a left half, a right half and a centre square from 0.3 to 0.7 that overlaps both halves.
 * drawBorder outlines one half and then lightly fills the square. It reads paths, so initPaths has
 * to run first.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C351 extends AbstractCurve {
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

        float[] xs = new float[]{0.0F,0.5F,0.5F,0.0F};
        float[] ys = new float[]{0.0F,0.0F,1.0F,1.0F};
        this.paths[0] = this.drawPath(xs, ys);

        xs = new float[]{1.0F,1.0F,0.5F,0.5F};
        ys = new float[]{0.0F,1.0F,1.0F,0.0F};
        this.paths[1] = this.drawPath(xs, ys);

        xs = new float[]{0.3F, 0.7F, 0.7F, 0.3F};
        ys = new float[]{0.3F, 0.3F, 0.7F, 0.7F};
        this.paths[2] = this.drawPath(xs, ys);
    }

    @Override
    public void drawBorder(Canvas canvas, int index) {
        // Only the two halves get this custom border; index 2, the square, and any other index go
        // to the inherited drawBorder.
        if(index == 0 || index == 1) {
            Path path = this.paths[index];
            // The stroke comes before the fill, so the faint centre square is painted over the
            // part of the half's outline that crosses it at x 0.5.
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(BORDER_MASK_WIDTH);
            this.paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(path, this.paint);
            // Style and alpha are changed on the shared paint field and not restored, so later
            // drawing with it starts from FILL at alpha 3.
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAlpha(3);
            canvas.drawPath(this.paths[2], this.paint);
        } else {
            super.drawBorder(canvas, index);
        }
    }
}
