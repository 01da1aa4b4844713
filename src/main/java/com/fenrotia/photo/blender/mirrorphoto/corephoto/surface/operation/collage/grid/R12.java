/*
 * A single cell spans the full height inside the borders, with padding cut from its width, leaving
 * the gap at the high-x end.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R12 extends AbstractGrid {

    public R12() {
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
        // With border 0.02 and padding 0.2, the cell is 0.76 wide and covers x 0.02 to 0.78.
        float w = 1 - borderWidth * 2 - padding;
        float h = 1 - borderWidth * 2;
        parts[0] = new RectF(borderWidth, borderWidth, w, h);
    }

}
