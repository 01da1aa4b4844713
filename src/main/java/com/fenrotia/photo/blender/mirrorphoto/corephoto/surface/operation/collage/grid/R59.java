/*
 * Lays out five columns of equal width w, each three rows tall on a five-row grid, ordered left to
 * right. The top offsets step down one row per column until the middle column and then step back
 * up, so the parts form a V.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R59 extends AbstractGrid {
    public R59() {
        super(5);
    }

    @Override
    public void updateParts() {
        float w = (1 - 6 * borderWidth) / 5;
        float h = (1 - 6 * borderWidth) / 5;

        // A column spans 3h + 2·borderWidth. The middle column starts at row two and ends at
        // 5·borderWidth + 5h, which is one border above the bottom edge.
        parts[0] = new RectF(borderWidth, borderWidth, w, 3 * h + 2 * borderWidth);
        parts[1] = new RectF(borderWidth * 2 + w, borderWidth * 2 + h, w, 3 * h + 2 * borderWidth);
        parts[2] = new RectF(borderWidth * 3 + 2 * w, borderWidth * 3 + 2 * h, w, 3 * h + 2 * borderWidth);
        parts[3] = new RectF(borderWidth * 4 + 3 * w, borderWidth * 2 + h, w, 3 * h + 2 * borderWidth);
        parts[4] = new RectF(borderWidth * 5 + 4 * w, borderWidth, w, 3 * h + 2 * borderWidth);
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
