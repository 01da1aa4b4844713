/*
 * Two full-width cells are stacked in the high-y part of the square, with the padding gap below
 * both.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R25 extends AbstractGrid {

    public R25() {
        super(2);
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
        // w first holds the height left after three borders, then is reset to the full inner
        // width; the defaults give h = (0.94 - 0.2)/2 = 0.37, so the cells cover y 0.22 to 0.59
        // and 0.61 to 0.98.
        float w = 1 - 3 * borderWidth;
        float h = (w - padding) / 2;
        w = 1 - 2 * borderWidth;

        parts[0] = new RectF(borderWidth, padding + borderWidth, w, h);
        parts[1] = new RectF(borderWidth, padding + borderWidth * 2 + h, w, h);

    }

}
