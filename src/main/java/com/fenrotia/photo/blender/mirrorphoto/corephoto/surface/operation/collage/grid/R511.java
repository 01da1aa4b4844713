/*
 * Stacks five rows of a five-by-five grid, each four cells and three borders wide; rows 0, 2 and 4
 * start at the left border and rows 1 and 3 start one cell plus a border in, so the rows stagger.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R511 extends AbstractGrid {

    public R511() {
        super(5);
    }

    @Override
    public void updateParts() {
        float width = (1 - 6 * borderWidth) / 5;
        float height = (1 - 6 * borderWidth) / 5;

        // Each row spans 4 * 0.188 + 0.03 = 0.782 for borderWidth 0.01, which leaves room for the
        // one-cell offset of the odd rows.
        parts[0] = new RectF(borderWidth, borderWidth, 4 * width + 3 * borderWidth, height);
        parts[1] = new RectF(width * 1 + 2 * borderWidth, 2 * borderWidth + height, 4 * width + 3 * borderWidth, height);
        parts[2] = new RectF(borderWidth, 3 * borderWidth + height * 2, 4 * width + 3 * borderWidth, height);
        parts[3] = new RectF(width * 1 + 2 * borderWidth, 4 * borderWidth + height * 3, 4 * width + 3 * borderWidth, height);
        parts[4] = new RectF(borderWidth, 5 * borderWidth + height * 4, 4 * width + 3 * borderWidth, height);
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
