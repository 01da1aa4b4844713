/*
 * Lays out six collage cells in a unit square: one large cell at the lower left, framed by five
 * equal small cells along the top edge and down the right edge. updateParts derives the small-cell
 * size from borderWidth and writes each cell into parts as left, top, width and height fractions.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.r6;

import android.graphics.RectF;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;

public class BLR6 extends AbstractGrid {
    public BLR6() {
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
        return THUMB_PATH + "tlr6.jpg";
    }

    @Override
    public void updateParts() {
        // Three small cells and four borders fill one side, hence (1 - 4b) / 3, which is 0.2 at b
        // = 0.1. From b = 0.25 upward this is zero or negative, so both sizes fall back to 0.02.
        float smallRectWidth = (1 - 4 * borderWidth) / 3;
        float smallRectHeight = (1 - 4 * borderWidth) / 3;
        if (smallRectWidth <= 0) {
            smallRectWidth = 0.02f;
        }
        if (smallRectHeight <= 0) {
            smallRectHeight = 0.02f;
        }

        parts[0] = new RectF(borderWidth, 2 * borderWidth + smallRectHeight,
                1 - smallRectWidth - 3 * borderWidth,
                1 - smallRectHeight - 3 * borderWidth);

        // parts[1] to parts[3] form the top row, with lefts b, 2b + s and 1 - s - b (0.1, 0.4 and
        // 0.7 at b = 0.1).
        parts[1] = new RectF(borderWidth, borderWidth,
                smallRectWidth, smallRectHeight);

        parts[2] = new RectF(borderWidth + borderWidth + smallRectWidth, borderWidth,
                smallRectWidth, smallRectHeight);

        parts[3] = new RectF(1 - smallRectWidth - borderWidth, borderWidth,
                smallRectWidth, smallRectHeight);

        // parts[3] also heads the right column, so parts[4] and parts[5] continue it below at tops
        // 2b + s and 1 - s - b (0.4 and 0.7 at b = 0.1).
        parts[4] = new RectF(1 - smallRectWidth - borderWidth, 2 * borderWidth + smallRectHeight,
                smallRectWidth, smallRectHeight);

        parts[5] = new RectF(1 - smallRectWidth - borderWidth, 1 - smallRectHeight - borderWidth,
                smallRectWidth, smallRectHeight);

    }
}
