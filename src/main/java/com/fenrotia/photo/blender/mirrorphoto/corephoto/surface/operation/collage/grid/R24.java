/*
 * Two side-by-side cells are shortened by padding, with the left cell raised by padding and the
 * right cell on the low-y border.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R24 extends AbstractGrid {

    public R24() {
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
        float w = (1 - 3 * borderWidth) / 2;
        // The defaults place cell 0 at x 0.02 spanning y 0.22 to 0.98, and cell 1 at x 0.51
        // spanning y 0.02 to 0.78.
        float h = 1 - 2 * borderWidth - padding;

        parts[0] = new RectF(borderWidth, padding + borderWidth, w, h);
        parts[1] = new RectF(2 * borderWidth + w, borderWidth, w, h);

    }

}
