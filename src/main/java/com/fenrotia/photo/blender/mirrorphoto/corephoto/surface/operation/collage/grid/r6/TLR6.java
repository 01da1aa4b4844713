/*
 * Lays out six collage cells in a unit square: one large cell at the top left, framed by five
 * equal small cells down the right edge and along the bottom edge. updateParts sizes the small
 * cells from borderWidth and writes each cell into parts as left, top, width and height fractions.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.r6;

import android.graphics.RectF;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;

public class TLR6 extends AbstractGrid {
    public TLR6() {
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
        return THUMB_PATH + "blr6.jpg";
    }

    @Override
    public void updateParts() {
        // Three small cells and four borders fill a side, so each small cell is 0.2 when b = 0.1.
        // Once b reaches 0.25 the formula gives zero or less, and the 0.02 fallback keeps every
        // small cell at a positive size.
        float smallRectWidth = (1 - 4 * borderWidth) / 3;
        float smallRectHeight = (1 - 4 * borderWidth) / 3;
        if (smallRectWidth <= 0) {
            smallRectWidth = 0.02f;
        }
        if (smallRectHeight <= 0) {
            smallRectHeight = 0.02f;
        }

        parts[0] = new RectF(borderWidth, borderWidth,
                1 - smallRectWidth - 3 * borderWidth,
                1 - smallRectHeight - 3 * borderWidth);

        // parts[1] to parts[3] form the right column at x = 1 - s - b, with tops b, 2b + s and 1 -
        // s - b (0.1, 0.4 and 0.7 at b = 0.1).
        parts[1] = new RectF(1 - smallRectWidth - borderWidth, borderWidth,
                smallRectWidth, smallRectHeight);

        parts[2] = new RectF(1 - smallRectWidth - borderWidth, 2 * borderWidth + smallRectHeight,
                smallRectWidth, smallRectHeight);

        parts[3] = new RectF(1 - smallRectWidth - borderWidth,
                1 - smallRectHeight - borderWidth,
                smallRectWidth,
                smallRectHeight);

        // parts[3] is the shared bottom-right corner, so the bottom row adds only two cells, at
        // lefts b and 2b + s (0.1 and 0.4 at b = 0.1).
        parts[4] = new RectF(borderWidth,
                1 - smallRectHeight - borderWidth,
                smallRectWidth,
                smallRectHeight);

        parts[5] = new RectF(2 * borderWidth + smallRectWidth,
                1 - smallRectHeight - borderWidth,
                smallRectWidth, smallRectHeight);

    }
}
