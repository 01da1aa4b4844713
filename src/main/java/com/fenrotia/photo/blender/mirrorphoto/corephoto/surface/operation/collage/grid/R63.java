/*
 * Lays out six parts in two columns of three, left column first, using R61's sizes. Most top
 * offsets add padding, which shifts those parts down. Part 0 starts at borderWidth, so with
 * nonzero padding the gap between it and part 1 becomes borderWidth + padding.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R63 extends AbstractGrid {

    public R63() {
        super(6);
    }

    @Override
    public void updateParts() {
        // Same sizes as R61. With borderWidth 0.02 and padding 0, w = 0.47 and h ≈ 0.307.
        float w = (1.0f - borderWidth * 3) / 2;
        float h = (1.0f - borderWidth * 4 - padding) / 3;

        parts[0] = new RectF(borderWidth, borderWidth, w, h);
        // With borderWidth 0.02 and padding 0.05, h = (0.92 − 0.05)/3 = 0.29, so part 1's top is
        // 0.04 + 0.05 + 0.29 = 0.38.
        parts[1] = new RectF(borderWidth, borderWidth * 2 + padding + h, w, h);
        parts[2] = new RectF(borderWidth, borderWidth * 3 + padding + 2 * h, w, h);
        parts[3] = new RectF(borderWidth * 2 + w, borderWidth + padding, w, h);
        parts[4] = new RectF(borderWidth * 2 + w, borderWidth * 2 + padding + h, w, h);
        parts[5] = new RectF(borderWidth * 2 + w, borderWidth * 3 + padding + 2 * h, w, h);
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }
}
