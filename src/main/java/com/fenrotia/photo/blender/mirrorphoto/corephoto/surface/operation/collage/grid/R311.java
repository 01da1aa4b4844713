/*
 * Three equal-width columns: the outer cells sit on the low-y border, and the middle cell is
 * lifted into the third slot of a padding-shortened three-row division.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R311 extends AbstractGrid {

    public R311() {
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
        // The defaults give w ≈ 0.307 and h = 0.24; the middle cell starts at y 3*0.02 + 2*0.24 =
        // 0.54 and ends at 0.78.
        float h = (1 - 4 * borderWidth - padding) / 3;

        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(2 * borderWidth + w, 3 * borderWidth + 2 * h, w, h);
        parts[2] = new RectF(3 * borderWidth + 2 * w, borderWidth, w, h);

    }

}
