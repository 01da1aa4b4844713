/*
 * Stacks four equal-height rows, each shifted right by one more padding step than the row above,
 * so they form a staircase from the top left; positions come from the inherited borderWidth and
 * padding.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R41 extends AbstractGrid {

    public R41() {
        super(4, 0.15f);
    }

    @Override
    public void updateParts() {
        // The row width leaves room for three padding steps, so the last row, offset by 3 *
        // padding, still spans up to 1 - borderWidth.
        float width = 1 - 3 * padding - 2 * borderWidth;
        float height = (1 - 5 * borderWidth) / 4;

        parts[0] = new RectF(borderWidth, borderWidth, width, height);
        parts[1] = new RectF(borderWidth + padding, 2 * borderWidth + height, width, height);
        parts[2] = new RectF(borderWidth + 2 * padding, 3 * borderWidth + 2 * height, width, height);
        parts[3] = new RectF(borderWidth + 3 * padding, 4 * borderWidth + 3 * height, width, height);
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
