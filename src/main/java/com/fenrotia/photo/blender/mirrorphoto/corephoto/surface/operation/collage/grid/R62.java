/*
 * Lays out six parts in two columns of three, with the same sizes as R61, filling the left column
 * and then the right. No top offset here includes padding, so the space it removes from the rows
 * is left below the grid rather than above it.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R62 extends AbstractGrid {
    public R62() {
        super(6);
    }

    @Override
    public void updateParts() {
        float w = (1.0f - borderWidth * 3) / 2;
        float h = (1.0f - borderWidth * 4 - padding) / 3;

        // The bottom row ends at 3·borderWidth + 3h = 1 − borderWidth − padding; with padding 0,
        // that is one border from the edge.
        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + h, w, h);
        parts[2] = new RectF(borderWidth, borderWidth * 3 + 2 * h, w, h);
        parts[3] = new RectF(borderWidth * 2 + w, borderWidth, w, h);
        parts[4] = new RectF(borderWidth * 2 + w, borderWidth * 2 + h, w, h);
        parts[5] = new RectF(borderWidth * 2 + w, borderWidth * 3 + 2 * h, w, h);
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
