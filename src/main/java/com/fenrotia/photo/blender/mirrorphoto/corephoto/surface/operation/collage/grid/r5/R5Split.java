/*
 * Lays out five collage cells in a unit square as a pinwheel: a centre cell with four cells
 * wrapped around it, each running along one side. All gaps are borderWidth. updateParts writes
 * each cell into parts as left, top, width and height fractions, so the third and fourth values
 * are sizes, not far edges.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.r5;

import android.graphics.RectF;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.AbstractGrid;

public class R5Split extends AbstractGrid {
    public R5Split() {
        super(5);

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
    public void updateParts() {
        // the border is capped at 0.1
        if (borderWidth >= 0.1) {
            // Because this writes to the field, the cap stays in place for every later read, not
            // only for this layout.
            borderWidth = 0.1f;
        }
        // near and far edge offsets of the central cell
        float innerStart = (1.f - borderWidth * 4.f) / 3.f + borderWidth * 2.f;
        float innerEnd = (1.f - borderWidth * 4.f) / 3.f * 2.f + borderWidth * 3.f;
        // At b = 0.1 the cells are: top strip x 0.1 to 0.7, y 0.1 to 0.3; right column x 0.8 to
        // 0.9, y 0.1 to 0.7; left column x 0.1 to 0.3, y 0.4 to 0.9; bottom strip x 0.4 to 0.9, y
        // 0.8 to 0.9.
        parts[0] = new RectF(borderWidth, borderWidth,
                innerEnd - borderWidth, innerStart - borderWidth * 2.f);
        parts[3] = new RectF(borderWidth + innerEnd, borderWidth,
                1.f - innerEnd - borderWidth * 2.f, innerEnd - borderWidth);
        parts[1] = new RectF(borderWidth, innerStart,
                innerStart - borderWidth * 2.f, 1.f - innerStart - borderWidth);
        parts[2] = new RectF(innerStart, borderWidth + innerEnd,
                1.f - innerStart - borderWidth, 1.f - innerEnd - borderWidth * 2.f);
        parts[4] = new RectF(innerStart, innerStart,
                innerEnd - innerStart, innerEnd - innerStart);
    }

}
