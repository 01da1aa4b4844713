/*
 * Places a three-by-three-cell block at column 1, row 1 of a four-by-four grid, with single cells
 * at columns 0 and 2 of row 0 and at column 0 of row 2.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R412 extends AbstractGrid {

    public R412() {
        super(4);
    }

    @Override
    public void updateParts() {
        float width = (1 - 5 * borderWidth) / 4;
        float height = (1 - 5 * borderWidth) / 4;

        // Column k starts at (k + 1) * borderWidth + k * width, so 2 * borderWidth + width is
        // column 1; row offsets follow the same rule with height.
        parts[0] = new RectF(2 * borderWidth + width, 2 * borderWidth + height, width * 3 + 2 * borderWidth, width * 3 + 2 * borderWidth);
        parts[1] = new RectF(width * 2 + 3 * borderWidth, borderWidth, width, height);
        parts[2] = new RectF(borderWidth, borderWidth, width, height);
        parts[3] = new RectF(borderWidth, height * 2 + 3 * borderWidth, width, height);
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
