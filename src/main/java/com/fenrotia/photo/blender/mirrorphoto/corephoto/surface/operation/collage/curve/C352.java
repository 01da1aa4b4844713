/*
 * Defines a top half, a bottom half, and a centre square from 0.3 to 0.7 that straddles the line y
 * 0.5 where the halves meet. initPaths must run before drawBorder, because drawBorder reads both
 * paths[index] and paths[2].
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C352 extends AbstractCurve {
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

        float[] xs = new float[]{0.0F, 1.0F, 1.0F, 0.0F};
        float[] ys = new float[]{0.0F, 0.0F, 0.5F, 0.5F};
        this.paths[0] = this.drawPath(xs, ys);

        // The bottom half lists its corners starting from y 1, the opposite direction to the top
        // half; both close the same rectangle shape.
        xs = new float[]{0.0F, 1.0F, 1.0F, 0.0F};
        ys = new float[]{1.0F, 1.0F, 0.5F, 0.5F};
        this.paths[1] = this.drawPath(xs, ys);

        xs = new float[]{0.3F, 0.7F, 0.7F, 0.3F};
        ys = new float[]{0.3F, 0.3F, 0.7F, 0.7F};
        this.paths[2] = this.drawPath(xs, ys);
    }

    /**
     * Same border rule as C351: stroke 15 at alpha 10, then a faint alpha 3 fill
     * of the centre square. The paint is left in FILL style.
     */
    @Override
    public void drawBorder(Canvas canvas, int index) {
        // Indexes 0 and 1 are the halves; the square at index 2, and any other index, are bordered
        // by the superclass instead.
        if(index == 0 || index == 1) {
            Path path = this.paths[index];
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(BORDER_MASK_WIDTH);
            this.paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(path, this.paint);
            // Alpha 3 is set after the stroke, so the centre square is only a faint tint laid over
            // the outline already drawn.
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAlpha(3);
            canvas.drawPath(this.paths[2], this.paint);
        } else {
            super.drawBorder(canvas, index);
        }
    }
}
