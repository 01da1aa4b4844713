/*
 * A single cell of full width and padding-reduced height is shifted up by padding, so the gap sits
 * at the low-y end.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R13 extends AbstractGrid {

    public R13() {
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
        float w = 1 - borderWidth * 2;
        float h = 1 - borderWidth * 2 - padding;
        // With the defaults, the cell runs from y 0.22 to 0.98, ending one border width from the
        // edge.
        parts[0] = new RectF(borderWidth,
                borderWidth + padding, w, h);
    }

}
