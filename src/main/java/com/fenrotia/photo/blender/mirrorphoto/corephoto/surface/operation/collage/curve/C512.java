/*
 * Splits the unit square into four triangles meeting at its centre, plus a centre square in
 * paths[4], and highlights a chosen piece. initPaths must run before drawBorder, which reads the
 * paths it builds.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C512 extends AbstractCurve {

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

    @Override
    public void drawBorder(Canvas canvas, int index) {
        // Indices 0–3 stroke that triangle, then faintly fill the centre square, leaving the
        // shared paint in FILL style at alpha 5; higher indices use the base drawing.
        if (index <= 3) {
            Path path = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
            paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(5);
            canvas.drawPath(paths[4], paint);
        } else {
            super.drawBorder(canvas, index);
        }
    }

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        paths = new Path[5];
        // Paired by index, each triangle joins (0.5, 0.5) to two corners of the square.
        paths[0] = drawPath(new float[]{0, 0.5f, 0}, new float[]{0, 0.5f, 1});
        paths[1] = drawPath(new float[]{0, 0.5f, 1}, new float[]{0, 0.5f, 0});
        paths[2] = drawPath(new float[]{0.5f, 1, 1}, new float[]{0.5f, 0, 1});
        paths[3] = drawPath(new float[]{0.5f, 1, 0}, new float[]{0.5f, 1, 1});
        // A centred square with corners at 0.3 and 0.7 on both axes.
        paths[4] = drawPath(new float[]{0.3f, 0.7f, 0.7f, 0.3f},
                new float[]{0.3f, 0.3f, 0.7f, 0.7f});
    }
}
