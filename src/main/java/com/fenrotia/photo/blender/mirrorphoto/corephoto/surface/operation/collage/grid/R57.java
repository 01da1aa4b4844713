/*
 * Places four two-by-two corner blocks on a five-by-five cell grid, exactly as R56 and R58 do, and
 * a vertical strip one column wide in the centre between them. Among these three layouts, only the
 * centre part differs.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R57 extends AbstractGrid {
    public R57() {
        super(5);
    }

    @Override
    public void updateParts() {
        // With borderWidth 0.02, w = h = 0.176. The right-hand blocks start at 4·borderWidth + 3w
        // = 0.608 and end at 0.98, which leaves one border at the edge.
        float w = (1 - 6 * borderWidth) / 5;
        float h = (1 - 6 * borderWidth) / 5;

        parts[0] = new RectF(borderWidth, borderWidth, borderWidth + 2 * w, borderWidth + 2 * h);
        parts[1] = new RectF(borderWidth * 4 + 3 * w, borderWidth, borderWidth + 2 * w, borderWidth + 2 * h);
        // The centre part is one w across at column 2 and three rows tall with their two inner
        // borders, for a vertical strip.
        parts[2] = new RectF(borderWidth * 3 + 2 * w, borderWidth * 2 + h, w, borderWidth * 2 + 3 * h);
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
