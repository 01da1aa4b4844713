/*
 * Arranges five collage parts on a four-by-three grid. The top row is split into two halves, two
 * single cells are stacked in the left column of rows one and two, and a part three columns wide
 * and two rows tall fills the lower right.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R54 extends AbstractGrid {
    public R54() {
        super(5);
    }

    @Override
    public void updateParts() {
        float w = (1 - borderWidth * 5) / 4;
        float h = (1 - borderWidth * 4) / 3;

        parts[0] = new RectF(borderWidth, borderWidth, borderWidth + 2 * w, h);
        parts[1] = new RectF(3 * borderWidth + 2 * w, borderWidth, borderWidth + 2 * w, h);
        parts[2] = new RectF(borderWidth, borderWidth * 2 + h, w, h);
        parts[3] = new RectF(borderWidth, 3 * borderWidth + 2 * h, w, h);
        // Offsets of 2·borderWidth + w and 2·borderWidth + h put this part one column right and
        // one row down, beside the stacked cells.
        parts[4] = new RectF(borderWidth * 2 + w, borderWidth * 2 + h, borderWidth * 2 + 3 * w, borderWidth + 2 * h);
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
