/*
 * Lays out six collage cells in a unit square as three rows of two. Each row splits at a different
 * point: to the right in the top row, at the midpoint in the middle row, to the left in the bottom
 * row. updateParts stores every cell in parts as left, top, width and height fractions, with
 * borderWidth gaps.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.r6;

import android.graphics.RectF;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;

public class U2M2D2Split extends AbstractGrid {
    public U2M2D2Split() {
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
        return THUMB_PATH + "u2m2d2.jpg";
    }

    @Override
    public void updateParts() {
        // Two columns need three borders and three rows need four. At b = 0.05 this gives a width
        // of 0.425 and a height of 0.8 / 3 ≈ 0.267.
        float cellWidth = (1 - borderWidth * 3) / 2;
        float cellHeight = (1 - borderWidth * 4) / 3;
        // The shifts are a fixed 0.2 whatever the border. One cell in each outer row gains what
        // its neighbour loses, so both cells still end at 1 - b.
        float firstRowShift = 0.2f;
        float lastRowShift = -0.2f;
        if (cellWidth <= 0) {
            cellWidth = 0.02f;
        }
        if (cellHeight <= 0) {
            cellHeight = 0.02f;
        }

        parts[0] = new RectF(borderWidth, borderWidth,
                cellWidth + firstRowShift, cellHeight);

        // At b = 0.05 the top row's left cell is 0.625 wide, and this one starts at 0.725 and is
        // 0.225 wide, so it ends at 0.95.
        parts[1] = new RectF(2 * borderWidth + cellWidth + firstRowShift, borderWidth,
                cellWidth - firstRowShift, cellHeight);

        parts[2] = new RectF(borderWidth, 2 * borderWidth + cellHeight,
                cellWidth, cellHeight);

        parts[3] = new RectF(2 * borderWidth + cellWidth, 2 * borderWidth + cellHeight,
                cellWidth, cellHeight);
        parts[4] = new RectF(borderWidth, 3 * borderWidth + 2 * cellHeight,
                cellWidth + lastRowShift, cellHeight);
        // The negative shift mirrors the top row: at b = 0.05 the left cell is 0.225 wide, and
        // this one starts at 0.325 and is 0.625 wide.
        parts[5] = new RectF(2 * borderWidth + 1 * cellWidth + lastRowShift, 3 * borderWidth + 2 * cellHeight,
                cellWidth - lastRowShift, cellHeight);

    }
}
