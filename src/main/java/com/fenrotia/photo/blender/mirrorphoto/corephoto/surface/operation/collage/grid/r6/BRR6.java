/*
 * Lays out six collage cells in a unit square: one large cell at the lower right, framed by five
 * equal small cells along the top edge and down the left edge. updateParts derives the small-cell
 * size from borderWidth and stores each cell in parts as left, top, width and height fractions.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.r6;

import android.graphics.RectF;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;

public class BRR6 extends AbstractGrid {
    public BRR6() {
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
        return THUMB_PATH + "trr6.jpg";
    }

    @Override
    public void updateParts() {
        // Three small cells plus four borders span a side, so at b = 0.1 each is 0.2. From b =
        // 0.25 up this would be zero or negative, so both sizes fall back to 0.02.
        float smallRectWidth = (1 - 4 * borderWidth) / 3;
        float smallRectHeight = (1 - 4 * borderWidth) / 3;
        if (smallRectWidth <= 0) {
            smallRectWidth = 0.02f;
        }
        if (smallRectHeight <= 0) {
            smallRectHeight = 0.02f;
        }

        // The large cell starts one small cell plus two borders in from the top and left, at 0.4
        // when b = 0.1.
        parts[0] = new RectF(2 * borderWidth + smallRectWidth, 2 * borderWidth + smallRectHeight,
                1 - smallRectWidth - 3 * borderWidth,
                1 - smallRectHeight - 3 * borderWidth);

        parts[1] = new RectF(borderWidth, borderWidth,
                smallRectWidth, smallRectHeight);

        parts[2] = new RectF(borderWidth + borderWidth + smallRectWidth, borderWidth,
                smallRectWidth, smallRectHeight);

        parts[3] = new RectF(1 - smallRectWidth - borderWidth, borderWidth,
                smallRectWidth, smallRectHeight);

        // parts[1] doubles as the top of the left column; parts[4] and parts[5] sit below it at
        // tops 2b + s and 3b + 2s (0.4 and 0.7 at b = 0.1).
        parts[4] = new RectF(borderWidth, 2 * borderWidth + smallRectHeight,
                smallRectWidth, smallRectHeight);

        parts[5] = new RectF(borderWidth, 3 * borderWidth + 2 * smallRectHeight,
                smallRectWidth, smallRectHeight);
    }
}
