/*
 * Three columns are each shortened by twice the padding, and each column to the right is raised by
 * one more padding to form a staircase.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R32 extends AbstractGrid {

    public R32() {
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
        // The defaults give h = 1 - 0.4 - 0.04 = 0.56, so the cells start at y 0.02, 0.22 and
        // 0.42, and the rightmost ends at 0.98.
        float h = 1 - 2 * padding - 2 * borderWidth;

        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        parts[1] = new RectF(2 * borderWidth + w, padding + borderWidth, w, h);
        parts[2] = new RectF(3 * borderWidth + 2 * w, 2 * padding + borderWidth, w, h);

    }

}
