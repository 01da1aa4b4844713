/*
 * Lays out six parts in two columns of three, left column first, with R61's sizes. Parts 0 and 1
 * start without padding while the rest add it. Nonzero padding therefore widens only the gap above
 * the left column's bottom part, and it shifts the whole right column down.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R64 extends AbstractGrid {

    public R64() {
        super(6);
    }

    @Override
    public void updateParts() {
        float w = (1.0f - borderWidth * 3) / 2;
        float h = (1.0f - borderWidth * 4 - padding) / 3;

        // With borderWidth 0.02 and padding 0, w = 0.47 and h ≈ 0.307, and every part in both
        // columns lines up row for row.
        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + h, w, h);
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
