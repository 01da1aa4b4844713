/*
 * Places four two-by-two corner blocks on a five-by-five cell grid and a single w-by-h cell at its
 * centre. Column two is left empty in rows zero, one, three and four, and row two is left empty in
 * columns zero, one, three and four, so the centre cell stands apart from the corners.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R58 extends AbstractGrid {
    public R58() {
        super(5);
    }

    @Override
    public void updateParts() {
        float w = (1 - 6 * borderWidth) / 5;
        float h = (1 - 6 * borderWidth) / 5;

        parts[0] = new RectF(borderWidth, borderWidth, borderWidth + 2 * w, borderWidth + 2 * h);
        parts[1] = new RectF(borderWidth * 4 + 3 * w, borderWidth, borderWidth + 2 * w, borderWidth + 2 * h);
        // Offsets of 3·borderWidth + 2w and 3·borderWidth + 2h put the cell in the third column
        // and third row; with borderWidth 0.02, both offsets are 0.412.
        parts[2] = new RectF(borderWidth * 3 + 2 * w, borderWidth * 3 + 2 * h, w, h);
        parts[3] = new RectF(borderWidth, borderWidth * 4 + 3 * h, borderWidth + 2 * w, borderWidth + 2 * h);
        parts[4] = new RectF(borderWidth * 4 + 3 * w, borderWidth * 4 + 3 * h, borderWidth + 2 * w, borderWidth + 2 * h);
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
}
