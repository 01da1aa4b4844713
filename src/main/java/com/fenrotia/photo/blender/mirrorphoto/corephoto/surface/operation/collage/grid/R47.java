/*
 * Stacks four half-width rows on a four-by-four grid, with rows 0 and 2 at the left border and
 * rows 1 and 3 starting at column 2, so the strips alternate sides like a checkerboard.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R47 extends AbstractGrid {

    public R47() {
        super(4);
    }

    @Override
    public void updateParts() {
        float height = (1 - 5 * borderWidth) / 4;
        float width = (1 - 5 * borderWidth) / 4;

        parts[0] = new RectF(borderWidth, borderWidth, 2 * width + borderWidth, height);
        // Column 2 starts at 3 * borderWidth + 2 * width, so borderWidth 0.01 gives 0.03 + 0.475 =
        // 0.505, and each strip spans 0.485.
        parts[1] = new RectF(3 * borderWidth + 2 * width, 2 * borderWidth + height, 2 * width + borderWidth, height);
        parts[2] = new RectF(borderWidth, 3 * borderWidth + height * 2f, 2 * width + borderWidth, height);
        parts[3] = new RectF(3 * borderWidth + 2 * width, 4 * borderWidth + height * 3, width * 2 + borderWidth, height);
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
