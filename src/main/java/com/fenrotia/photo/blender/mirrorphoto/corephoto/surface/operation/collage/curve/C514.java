/*
 * Splits the unit square into four triangles meeting at its centre, with a star from the base
 * drawStar helper in paths[4]. drawBorder outlines one triangle and faintly fills the star.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class C514 extends AbstractCurve {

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
        // A negative index throws on the paths access; 4 and above fall through to the base
        // drawing.
        if (index <= 3) {
            Path path = paths[index];
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_MASK_WIDTH);
            paint.setAlpha(BORDER_MASK_VALUE);
            canvas.drawPath(path, paint);
            // Switches the shared paint to FILL at alpha 5 and leaves it so for later users.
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
        // The fresh array replaces whatever the base setup stored in paths.
        paths = new Path[5];
        paths[0] = drawPath(new float[]{0, 0.5f, 0}, new float[]{0, 0.5f, 1});
        paths[1] = drawPath(new float[]{0, 0.5f, 1}, new float[]{0, 0.5f, 0});
        paths[2] = drawPath(new float[]{0.5f, 1, 1}, new float[]{0.5f, 0, 1});
        paths[3] = drawPath(new float[]{0.5f, 1, 0}, new float[]{0.5f, 1, 1});
        paths[4] = drawStar(0.5f, 0.5f, 0.28f, 0.23f, 8);
    }
}
