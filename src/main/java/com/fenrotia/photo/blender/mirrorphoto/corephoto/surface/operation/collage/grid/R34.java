/*
 * Three side-by-side columns of equal width are shortened by three paddings and centred vertically
 * between the borders.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R34 extends AbstractGrid {

    public R34() {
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
        // Starting 1.5 padding past the border centres the cells; the defaults give h = 0.36 from
        // y 0.32 to 0.68, leaving 0.32 at each end.
        float h = 1 - 3 * padding - 2 * borderWidth;

        parts[0] = new RectF(borderWidth, borderWidth + 1.5f * padding, w, h);
        parts[1] = new RectF(2 * borderWidth + w, borderWidth + 1.5f * padding, w, h);
        parts[2] = new RectF(3 * borderWidth + 2 * w, borderWidth + 1.5f * padding, w, h);

    }

}
