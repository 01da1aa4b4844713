/*
 * Lays out six collage cells in a unit square: one large cell at the top right, framed by five
 * equal small cells down the left edge and along the bottom edge. updateParts sizes the small
 * cells from borderWidth and stores each cell in parts as left, top, width and height fractions.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.r6;

import android.graphics.RectF;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;

public class TRR6 extends AbstractGrid {
    public TRR6() {
        super(6);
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

    @Override
    public String getThumbPath() {
        return THUMB_PATH + "brr6.jpg";
    }

    @Override
    public void updateParts() {
        // Three small cells and four borders fill a side, giving 0.2 at b = 0.1. From b = 0.25
        // upward both sizes are replaced by 0.02 so that no cell has zero or negative size.
        float smallRectWidth = (1 - 4 * borderWidth) / 3;
        float smallRectHeight = (1 - 4 * borderWidth) / 3;
        if (smallRectWidth <= 0) {
            smallRectWidth = 0.02f;
        }
        if (smallRectHeight <= 0) {
            smallRectHeight = 0.02f;
        }

        parts[0] = new RectF(2 * borderWidth + smallRectWidth, borderWidth,
                1 - smallRectWidth - 3 * borderWidth,
                1 - smallRectHeight - 3 * borderWidth);

        // parts[1] to parts[3] make up the left column, with tops b, 2b + s and 1 - s - b (0.1,
        // 0.4 and 0.7 at b = 0.1).
        parts[1] = new RectF(borderWidth, borderWidth,
                smallRectWidth, smallRectHeight);

        parts[2] = new RectF(borderWidth, 2 * borderWidth + smallRectHeight,
                smallRectWidth, smallRectHeight);

        parts[3] = new RectF(borderWidth,
                1 - smallRectHeight - borderWidth,
                smallRectWidth,
                smallRectHeight);

        parts[4] = new RectF(2 * borderWidth + smallRectWidth,
                1 - smallRectHeight - borderWidth,
                smallRectWidth, smallRectHeight);

        // While s is not clamped, 3b + 2s equals 1 - s - b, both being (2 + b) / 3, so this last
        // cell lines up with the right edge of the layout (0.7 at b = 0.1).
        parts[5] = new RectF(3 * borderWidth + 2 * smallRectWidth,
                1 - smallRectHeight - borderWidth,
                smallRectWidth, smallRectHeight);

    }
}
