/*
 * Places a three-by-three-cell block at the top left of a four-by-four grid, with single cells at
 * column 3 row 1, column 1 row 3 and column 3 row 3, counting from zero.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R411 extends AbstractGrid {

    public R411() {
        super(4);
    }

    @Override
    public void updateParts() {
        float width = (1 - 5 * borderWidth) / 4;
        float height = (1 - 5 * borderWidth) / 4;

        // Both spans of the large block are built from width, which equals height here because
        // both come from the same formula.
        parts[0] = new RectF(borderWidth, borderWidth, width * 3 + 2 * borderWidth, width * 3 + 2 * borderWidth);
        parts[1] = new RectF(3 * width + 4 * borderWidth, 2 * borderWidth + height, width, height);
        parts[2] = new RectF(2 * borderWidth + width, 4 * borderWidth + height * 3, width, height);
        parts[3] = new RectF(3 * width + 4 * borderWidth, 4 * borderWidth + height * 3, width, height);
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
