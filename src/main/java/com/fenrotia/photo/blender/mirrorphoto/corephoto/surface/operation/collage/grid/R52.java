/*
 * Lays out five collage parts on a grid of four columns and three rows, with borderWidth gaps
 * between cells and at the edges. A part spanning three columns and two rows sits at the top left,
 * two single cells are stacked on the right, and two half-width parts fill the bottom row.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R52 extends AbstractGrid {
    public R52() {
        super(5);
    }

    @Override
    public void updateParts() {
        // With borderWidth 0.02, w = (1 − 0.1)/4 = 0.225 and h = (1 − 0.08)/3 ≈ 0.307.
        float w = (1 - borderWidth * 5) / 4;
        float h = (1 - borderWidth * 4) / 3;

        parts[0] = new RectF(borderWidth, borderWidth, borderWidth * 2 + 3 * w, borderWidth + 2 * h);
        parts[1] = new RectF(borderWidth * 4 + 3 * w, borderWidth, w, h);
        parts[2] = new RectF(borderWidth * 4 + 3 * w, borderWidth * 2 + h, w, h);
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
