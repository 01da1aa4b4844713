/*
 * Lays out six parts in two columns of three, filling the left column top to bottom and then the
 * right. Every top offset includes padding, so the padding taken from the row height appears as a
 * band above the grid, and the bottom row ends at 1 − borderWidth.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R61 extends AbstractGrid {

    public R61() {
        super(6);
    }

    @Override
    public void updateParts() {
        // Two columns: w = (1 − 3·borderWidth)/2. The height also subtracts padding, so three rows
        // share what is left. With borderWidth 0.02 and padding 0, w = 0.47 and h ≈ 0.307.
        float w = (1.0f - borderWidth * 3) / 2;
        float h = (1.0f - borderWidth * 4 - padding) / 3;

        // Parts 0–2 share x = borderWidth and parts 3–5 share x = 2·borderWidth + w, which is 0.51
        // with the values above.
        parts[0] = new RectF(borderWidth, borderWidth + padding, w, h);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + padding + h, w, h);
        parts[2] = new RectF(borderWidth, borderWidth * 3 + padding + 2 * h, w, h);
        parts[3] = new RectF(borderWidth * 2 + w, borderWidth + padding, w, h);
        parts[4] = new RectF(borderWidth * 2 + w, borderWidth * 2 + padding + h, w, h);
        parts[5] = new RectF(borderWidth * 2 + w, borderWidth * 3 + padding + 2 * h, w, h);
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
