/*
 * A single cell spans the full width inside the borders, with padding cut from its height, so the
 * gap sits at the high-y end.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R11 extends AbstractGrid {

    public R11() {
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
        // With border 0.02 and padding 0.2, the cell is 0.96 by 0.76 and covers y 0.02 to 0.78.
        float h = 1 - borderWidth * 2 - padding;
        parts[0] = new RectF(borderWidth, borderWidth, w, h);
    }

}
