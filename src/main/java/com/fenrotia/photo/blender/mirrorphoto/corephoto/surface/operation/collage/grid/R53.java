/*
 * Builds R52's four-by-three, five-part layout mirrored left to right. Two single cells are
 * stacked in the left column and a part three columns wide and two rows tall sits beside them. The
 * bottom row holds two parts, each two columns plus one inner border wide.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R53 extends AbstractGrid {

    public R53() {
        super(5);
    }

    @Override
    public void updateParts() {
        float w = (1 - borderWidth * 5) / 4;
        float h = (1 - borderWidth * 4) / 3;

        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + h, w, h);
        // An offset of 2·borderWidth + w places this part just right of the left column, and its
        // span of 3w + 2·borderWidth covers three columns.
        parts[2] = new RectF(borderWidth * 2 + w, borderWidth, borderWidth * 2 + 3 * w, borderWidth + 2 * h);
        parts[3] = new RectF(borderWidth, 3 * borderWidth + 2 * h, borderWidth + 2 * w, h);
        parts[4] = new RectF(3 * borderWidth + 2 * w, 3 * borderWidth + 2 * h, borderWidth + 2 * w, h);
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
