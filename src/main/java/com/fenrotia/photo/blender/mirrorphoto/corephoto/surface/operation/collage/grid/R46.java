/*
 * Divides the square into three columns and four rows: two single cells stacked at the top left, a
 * two-by-two block to their right, and a full-width block over the bottom two rows.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R46 extends AbstractGrid {

    public R46() {
        super(4, 0.15f);
    }

    @Override
    public void updateParts() {
        float width = (1 - 4 * borderWidth) / 3;
        float height = (1 - 5 * borderWidth) / 4;

        parts[0] = new RectF(borderWidth, borderWidth, width, height);
        parts[1] = new RectF(borderWidth, 2 * borderWidth + height, width, height);
        parts[2] = new RectF(2 * borderWidth + width, borderWidth, width * 2 + borderWidth, height * 2 + borderWidth);
        // Row 2 starts at 3 * borderWidth + 2 * height, which is 0.03 + 0.475 = 0.505 for
        // borderWidth 0.01, and the block spans 0.485 down.
        parts[3] = new RectF(borderWidth, 3 * borderWidth + 2 * height, width * 3 + 2 * borderWidth, height * 2 + borderWidth);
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
