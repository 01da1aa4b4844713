/*
 * Arranges five collage parts on a four-by-three grid. Two half-width parts run across the top
 * row, a part three columns wide and two rows tall fills the lower left, and two single cells are
 * stacked in the right column beside it. The sizes leave borderWidth gaps on every side.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R55 extends AbstractGrid {
    public R55() {
        super(5);
    }

    @Override
    public void updateParts() {
        float w = (1 - borderWidth * 5) / 4;
        float h = (1 - borderWidth * 4) / 3;

        parts[0] = new RectF(borderWidth, borderWidth, borderWidth + 2 * w, h);
        parts[1] = new RectF(borderWidth * 3 + 2 * w, borderWidth, borderWidth + 2 * w, h);
        // The height h·2 + borderWidth spans rows one and two plus the border between them,
        // matching the two stacked cells on the right.
        parts[2] = new RectF(borderWidth, borderWidth * 2 + h, borderWidth * 2 + 3 * w, h * 2 + borderWidth);
        parts[3] = new RectF(borderWidth * 4 + 3 * w, borderWidth * 2 + h, w, h);
        parts[4] = new RectF(borderWidth * 4 + 3 * w, borderWidth * 3 + 2 * h, w, h);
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
