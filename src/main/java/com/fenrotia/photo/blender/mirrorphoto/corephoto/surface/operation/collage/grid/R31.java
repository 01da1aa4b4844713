/*
 * Three stacked rows form a staircase: each cell is narrowed by twice the padding, and each row up
 * is shifted right by one more padding.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R31 extends AbstractGrid {

    public R31() {
        super(3);
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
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
    public void updateParts() {
        float w = 1 - padding * 2 - borderWidth * 2;
        // The defaults give w = 1 - 0.4 - 0.04 = 0.56 and h ≈ 0.307, so the cells start at x 0.02,
        // 0.22 and 0.42, and the top one ends at 0.98.
        float h = (1 - borderWidth * 4) / 3;

        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(borderWidth + padding, 2 * borderWidth + h, w, h);
        parts[2] = new RectF(borderWidth + 2 * padding, 3 * borderWidth + 2 * h, w, h);

    }

}
