/*
 * Stacks four equal-height rows on a four-by-four grid, each three cells and two borders wide;
 * rows 0 and 2 start at the left border and rows 1 and 3 start one cell plus a border in.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R410 extends AbstractGrid {

    public R410() {
        super(4);
    }

    @Override
    public void updateParts() {
        // Four cells and five borders fill the unit span, so borderWidth 0.01 gives (1 - 0.05) / 4
        // = 0.2375.
        float width = (1 - 5 * borderWidth) / 4;
        float height = (1 - 5 * borderWidth) / 4;

        parts[0] = new RectF(borderWidth, borderWidth, width * 3 + 2 * borderWidth, height);
        parts[1] = new RectF(width * 1 + 2 * borderWidth, 2 * borderWidth + height, width * 3 + 2 * borderWidth, height);
        parts[2] = new RectF(borderWidth, 3 * borderWidth + height * 2f, width * 3 + 2 * borderWidth, height);
        parts[3] = new RectF(width * 1 + 2 * borderWidth, 4 * borderWidth + height * 3, width * 3 + 2 * borderWidth, height);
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
    public String getCategoryImageUrl() {
        return null;
    }


}
