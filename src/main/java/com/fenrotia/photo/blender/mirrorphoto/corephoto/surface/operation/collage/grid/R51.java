/*
 * Arranges five parts on a four-by-four grid: single cells in the four corners and a two-by-two
 * block in the centre covering columns and rows 1 and 2.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R51 extends AbstractGrid {

    public R51() {
        super(5, 0.15f);
    }

    @Override
    public void updateParts() {
        float height = (1 - 5 * borderWidth) / 4;
        float width = (1 - 5 * borderWidth) / 4;

        parts[0] = new RectF(borderWidth, borderWidth, width, height);
        parts[1] = new RectF(4 * borderWidth + 3 * width, borderWidth, width, height);
        // The centre block starts at column 1, row 1 and spans two cells plus the border between
        // them, which is 0.485 for borderWidth 0.01.
        parts[2] = new RectF(2 * borderWidth + width, 2 * borderWidth + height, width * 2 + borderWidth, height * 2 + borderWidth);
        parts[3] = new RectF(borderWidth, 4 * borderWidth + height * 3, width, height);
        parts[4] = new RectF(4 * borderWidth + 3 * width, 4 * borderWidth + height * 3, width, height);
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
