/*
 * Places five columns of a five-by-five grid side by side, each three cells and two borders tall,
 * starting at rows 2, 1, 0, 1 and 2, so the middle column is highest and the layout is a symmetric
 * peak.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R510 extends AbstractGrid {

    public R510() {
        super(5);
    }

    @Override
    public void updateParts() {
        // Five cells and six borders fill the unit span, so borderWidth 0.01 gives (1 - 0.06) / 5
        // = 0.188, and each column spans 3 * 0.188 + 0.02 = 0.584.
        float width = (1 - 6 * borderWidth) / 5;
        float height = (1 - 6 * borderWidth) / 5;

        parts[0] = new RectF(borderWidth, 3 * borderWidth + 2 * height, width, 3 * height + 2 * borderWidth);
        parts[1] = new RectF(2 * borderWidth + width, 2 * borderWidth + 1 * height, width, 3 * height + 2 * borderWidth);
        parts[2] = new RectF(3 * borderWidth + 2 * width, borderWidth, width, 3 * height + 2 * borderWidth);
        parts[3] = new RectF(4 * borderWidth + 3 * width, 2 * borderWidth + 1 * height, width, 3 * height + 2 * borderWidth);
        parts[4] = new RectF(5 * borderWidth + 4 * width, 3 * borderWidth + 2 * height, width, 3 * height + 2 * borderWidth);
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
