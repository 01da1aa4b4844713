/*
 * Lays out six collage cells in a unit square as three columns of two. Each column splits at a
 * different height: lower in the left column, at the midpoint in the middle column, higher in the
 * right column. updateParts stores every cell in parts as left, top, width and height fractions,
 * with borderWidth gaps.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.r6;

import android.graphics.RectF;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;

public class L2M2R2Split extends AbstractGrid {
    public L2M2R2Split() {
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
        return THUMB_PATH + "l2m2r2.jpg";
    }

    @Override
    public void updateParts() {
        // Three columns need four borders and two rows need three. At b = 0.05 this gives a width
        // of 0.8 / 3 ≈ 0.267 and a height of 0.425.
        float cellWidth = (1 - borderWidth * 4) / 3;
        float cellHeight = (1 - borderWidth * 3) / 2;
        // The shifts are fixed at 0.2 and do not scale with the border. In each outer column one
        // cell gains what the other loses, so the pair still ends level with the middle column.
        float leftColumnShift = 0.2f;
        float rightColumnShift = -0.2f;
        if (cellWidth <= 0) {
            cellWidth = 0.02f;
        }
        if (cellHeight <= 0) {
            cellHeight = 0.02f;
        }

        parts[0] = new RectF(borderWidth, borderWidth,
                cellWidth, cellHeight + leftColumnShift);

        // At b = 0.05 the left column's top cell is 0.625 high, and this cell starts at 0.725 and
        // is 0.225 high, so both end at 0.95.
        parts[1] = new RectF(borderWidth, 2 * borderWidth + cellHeight + leftColumnShift,
                cellWidth, cellHeight - leftColumnShift);

        parts[2] = new RectF(2 * borderWidth + 1 * cellWidth, borderWidth,
                cellWidth, cellHeight);

        parts[3] = new RectF(2 * borderWidth + 1 * cellWidth, 2 * borderWidth + cellHeight,
                cellWidth, cellHeight);
        parts[4] = new RectF(3 * borderWidth + 2 * cellWidth, borderWidth,
                cellWidth, cellHeight + rightColumnShift);
        // A negative shift flips the split, so this cell starts at 0.325 and is 0.625 high at b =
        // 0.05.
        parts[5] = new RectF(3 * borderWidth + 2 * cellWidth, 2 * borderWidth + cellHeight + rightColumnShift,
                cellWidth, cellHeight - rightColumnShift);
    }
}
