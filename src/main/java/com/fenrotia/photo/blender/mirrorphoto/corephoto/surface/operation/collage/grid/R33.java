/*
 * Three stacked rows of equal height are narrowed by three paddings and centred horizontally
 * between the borders.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R33 extends AbstractGrid {

    public R33() {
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
        float w = 1 - 2 * borderWidth - 3 * padding;
        // The left offset of 1.5 padding balances the 3 padding taken from the width; the defaults
        // give w = 0.36 at x 0.32, leaving 0.32 on each side.
        float h = (1 - 4 * borderWidth) / 3;

        parts[0] = new RectF(borderWidth + padding * 1.5f, borderWidth, w, h);
        parts[1] = new RectF(borderWidth + padding * 1.5f, 2 * borderWidth + h, w, h);
        parts[2] = new RectF(borderWidth + padding * 1.5f, 3 * borderWidth + 2 * h, w, h);

    }

}
