/*
 * A single full-height cell, narrowed by padding, is shifted right by padding, leaving the gap at
 * the low-x end.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R14 extends AbstractGrid {

    public R14() {
        super(1);
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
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
    public void updateParts() {
        float w = 1 - 2 * borderWidth - padding;
        float h = 1 - 2 * borderWidth;
        // With the defaults, the cell spans x 0.22 to 0.98 and y 0.02 to 0.98.
        parts[0] = new RectF(borderWidth + padding, borderWidth, w, h);
    }

}
