/*
 * Places six vertical strips side by side on a six-by-six cell grid, each one column wide and five
 * rows plus four inner borders tall. Even-indexed parts start at the top border and odd-indexed
 * ones a row lower, so the strips alternate between reaching the top margin and reaching the
 * bottom margin.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R67 extends AbstractGrid {
    public R67() {
        super(6);
    }

    @Override
    public void updateParts() {
        float w = (1 - 7 * borderWidth) / 6;
        float h = (1 - 7 * borderWidth) / 6;

        // Part k sits in column k at x = (k + 1)·borderWidth + k·w; with borderWidth 0.02 and w ≈
        // 0.143, the last column starts near 0.837.
        parts[0] = new RectF(borderWidth, borderWidth, w, 5 * h + 4 * borderWidth);
        parts[1] = new RectF(2 * borderWidth + w * 1, borderWidth * 2 + h, w, 5 * h + 4 * borderWidth);
        parts[2] = new RectF(3 * borderWidth + 2 * w, borderWidth, w, 5 * h + 4 * borderWidth);
        parts[3] = new RectF(4 * borderWidth + 3 * w, borderWidth * 2 + h, w, 5 * h + 4 * borderWidth);
        parts[4] = new RectF(5 * borderWidth + 4 * w, borderWidth, w, 5 * h + 4 * borderWidth);
        parts[5] = new RectF(6 * borderWidth + 5 * w, borderWidth * 2 + h, w, 5 * h + 4 * borderWidth);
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
