/*
 * Three cells sit on a three by three division: a one-row cell and a two-row cell share the low-x
 * column, beside a cell two columns wide and three rows tall.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R36 extends AbstractGrid {

    public R36() {
        super(3);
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
        float w = (1 - 4 * borderWidth) / 3;
        float h = (1 - 4 * borderWidth) / 3;

        // left column split in two, large cell on the right
        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        // Cell 1 starts one row up and is 2h plus a border tall, so with the defaults (h ≈ 0.307)
        // it runs from y 0.347 to 0.98, flush with the top of cell 2.
        parts[1] = new RectF(borderWidth, 2 * borderWidth + h, w, h * 2 + borderWidth);
        parts[2] = new RectF(2 * borderWidth + w, borderWidth, w * 2 + borderWidth, h * 3 + borderWidth * 2);

    }

}
