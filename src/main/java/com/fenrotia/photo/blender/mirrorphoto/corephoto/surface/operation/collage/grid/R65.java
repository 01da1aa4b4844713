/*
 * Stacks six horizontal strips on a six-by-six cell grid, each one row tall and five columns wide,
 * with part k in row k. Even-indexed parts start at the left border and odd-indexed ones a column
 * further right, so the strips alternate between flush left and flush right.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R65 extends AbstractGrid {
    public R65() {
        super(6);
    }

    @Override
    public void updateParts() {
        // There are six cells and seven borders per side, so with borderWidth 0.02, w = h = 0.86/6
        // ≈ 0.143, and a strip is 5w + 4·borderWidth ≈ 0.797 wide.
        float w = (1 - 7 * borderWidth) / 6;
        float h = (1 - 7 * borderWidth) / 6;


        parts[0] = new RectF(borderWidth, borderWidth, 5 * w + 4 * borderWidth, h);
        parts[1] = new RectF(2 * borderWidth + w * 1, borderWidth * 2 + h, 5 * w + 4 * borderWidth, h);
        parts[2] = new RectF(borderWidth, 3 * borderWidth + 2 * h, 5 * w + 4 * borderWidth, h);
        parts[3] = new RectF(2 * borderWidth + w * 1, borderWidth * 4 + 3 * h, 5 * w + 4 * borderWidth, h);
        parts[4] = new RectF(borderWidth, borderWidth * 5 + 4 * h, 5 * w + 4 * borderWidth, h);
        parts[5] = new RectF(borderWidth * 2 + w * 1, borderWidth * 6 + 5 * h, 5 * w + 4 * borderWidth, h);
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
