/*
 * Stacks four half-width rows on a four-by-four grid, the first on the right half and the others
 * alternating sides, so no two adjacent rows sit on the same side.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R48 extends AbstractGrid {

    public R48() {
        super(4);
    }

    @Override
    public void updateParts() {
        // Mirror of R47: even rows start at the right half and odd rows at the left border.
        float height = (1 - 5 * borderWidth) / 4;
        float width = (1 - 5 * borderWidth) / 4;
        // Right-half strips start at 3 * borderWidth + 2 * width, past two cells and three
        // borders, which is 0.505 for borderWidth 0.01.
        parts[0] = new RectF(3 * borderWidth + 2 * width, borderWidth, 2 * width + borderWidth, height);
        parts[1] = new RectF(borderWidth, 2 * borderWidth + height, 2 * width + borderWidth, height);
        parts[2] = new RectF(3 * borderWidth + 2 * width, 3 * borderWidth + height * 2f, 2 * width + borderWidth, height);
        parts[3] = new RectF(borderWidth, 4 * borderWidth + height * 3, width * 2 + borderWidth, height);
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
