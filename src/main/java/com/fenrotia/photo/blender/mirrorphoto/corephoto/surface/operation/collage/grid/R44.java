/*
 * Puts one full-width block over the top two rows of a three-by-three grid and three single cells
 * in the bottom row.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R44 extends AbstractGrid {

    public R44() {
        super(4);
    }

    @Override
    public void updateParts() {
        float width = (1 - 4 * borderWidth) / 3;
        float height = (1 - 4 * borderWidth) / 3;

        parts[0] = new RectF(borderWidth, borderWidth, 3 * width + 2 * borderWidth, borderWidth + 2 * height);
        // The bottom row starts at 3 * borderWidth + 2 * height, below three borders and two
        // cells, so borderWidth 0.01 puts it at 0.03 + 0.64 = 0.67.
        parts[1] = new RectF(borderWidth, 3 * borderWidth + 2 * height, width, height);
        parts[2] = new RectF(2 * borderWidth + width, 3 * borderWidth + 2 * height, width, height);
        parts[3] = new RectF(3 * borderWidth + 2 * width, 3 * borderWidth + 2 * height, width, height);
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
