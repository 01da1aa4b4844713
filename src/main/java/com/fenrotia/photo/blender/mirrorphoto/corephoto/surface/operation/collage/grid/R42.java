/*
 * Places four equal-width columns side by side, each lowered by one more padding step than the
 * column to its left, so they form a staircase from the top left.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R42 extends AbstractGrid {

    public R42() {
        super(4, 0.15f);
    }

    @Override
    public void updateParts() {
        // The column height leaves room for three padding steps, so padding 0.1 and borderWidth
        // 0.01 give 1 - 0.3 - 0.02 = 0.68.
        float height = 1 - 3 * padding - 2 * borderWidth;
        float width = (1 - 5 * borderWidth) / 4;

        parts[0] = new RectF(borderWidth, borderWidth, width, height);
        parts[1] = new RectF(2 * borderWidth + width, borderWidth + padding, width, height);
        parts[2] = new RectF(3 * borderWidth + 2 * width, borderWidth + 2 * padding, width, height);
        parts[3] = new RectF(4 * borderWidth + 3 * width, borderWidth + 3 * padding, width, height);
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }
}
