/*
 * Uses a three-by-three cell grid, with three single cells across the top row and one block below
 * them covering all three columns and the remaining two rows.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R43 extends AbstractGrid {

    public R43() {
        super(4);
    }

    @Override
    public void updateParts() {
        float width = (1 - 4 * borderWidth) / 3;
        float height = (1 - 4 * borderWidth) / 3;

        parts[0] = new RectF(borderWidth, borderWidth, width, height);
        parts[1] = new RectF(2 * borderWidth + width, borderWidth, width, height);
        parts[2] = new RectF(3 * borderWidth + 2 * width, borderWidth, width, height);
        // The block spans 3 * width + 2 * borderWidth across and two cells plus the border between
        // them down, which is 0.98 by 0.65 for borderWidth 0.01.
        parts[3] = new RectF(borderWidth, 2 * borderWidth + height, width * 3 + 2 * borderWidth, height * 2 + borderWidth);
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
