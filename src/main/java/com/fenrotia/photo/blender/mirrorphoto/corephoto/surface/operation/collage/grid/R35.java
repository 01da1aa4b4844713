/*
 * Three cells sit on a three by three division of the square: one large cell on the low-x side,
 * and the right column split into a two-row cell and a one-row cell.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R35 extends AbstractGrid {

    public R35() {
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

        // large cell spanning two columns and all three rows
        parts[0] = new RectF(borderWidth, borderWidth, w * 2 + borderWidth, h * 3 + borderWidth * 2);

        // Cell 1 spans two rows plus the border between them; the defaults give w = h ≈ 0.307,
        // with cell 1 covering y 0.02 to 0.653 and cell 2 covering y 0.673 to 0.98, both at x
        // 0.673.
        parts[1] = new RectF(3 * borderWidth + 2 * w, borderWidth, w, h * 2 + borderWidth);
        parts[2] = new RectF(3 * borderWidth + 2 * w, 3 * borderWidth + 2 * h, w, h);

    }

}
