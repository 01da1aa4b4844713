/*
 * Places four two-by-two blocks in the corners of a five-by-five grid of w-by-h cells and a
 * one-row strip three columns wide across the centre. Each block and strip is separated from its
 * neighbours and from the edges by borderWidth.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R56 extends AbstractGrid {
    public R56() {
        super(5);
    }

    @Override
    public void updateParts() {
        // There are five cells and six borders per side, so with borderWidth 0.02, w = h = (1 −
        // 0.12)/5 = 0.176, and a corner block spans 2w + borderWidth = 0.372.
        float w = (1 - 6 * borderWidth) / 5;
        float h = (1 - 6 * borderWidth) / 5;

        parts[0] = new RectF(borderWidth, borderWidth, borderWidth + 2 * w, borderWidth + 2 * h);
        parts[1] = new RectF(borderWidth * 4 + 3 * w, borderWidth, borderWidth + 2 * w, borderWidth + 2 * h);
        parts[2] = new RectF(borderWidth * 2 + w, borderWidth * 3 + 2 * h, borderWidth * 2 + 3 * w, h);
        parts[3] = new RectF(borderWidth, borderWidth * 4 + 3 * h, borderWidth + 2 * w, borderWidth + 2 * h);
        parts[4] = new RectF(borderWidth * 4 + 3 * w, borderWidth * 4 + 3 * h, borderWidth + 2 * w, borderWidth + 2 * h);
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
