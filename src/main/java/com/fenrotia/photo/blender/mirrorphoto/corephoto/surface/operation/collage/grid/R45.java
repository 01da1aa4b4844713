/*
 * Combines three columns with four rows: a full-width block over the top two rows, two single
 * cells stacked in the left column below it, and a block over the remaining columns and rows.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R45 extends AbstractGrid {

    public R45() {
        super(4, 0.15f);
    }

    @Override
    public void updateParts() {
        // The horizontal and vertical cell sizes differ, so borderWidth 0.01 gives a width of 0.32
        // and a height of 0.2375.
        float width = (1 - 4 * borderWidth) / 3;
        float height = (1 - 5 * borderWidth) / 4;

        parts[0] = new RectF(borderWidth, borderWidth, 3 * width + 2 * borderWidth, 2 * height + borderWidth);
        parts[1] = new RectF(borderWidth, 3 * borderWidth + 2 * height, width, height);
        parts[2] = new RectF(borderWidth, 4 * borderWidth + 3 * height, width, height);
        parts[3] = new RectF(2 * borderWidth + width, 3 * borderWidth + 2 * height, width * 2 + borderWidth, height * 2 + borderWidth);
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
