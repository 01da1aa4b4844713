/*
 * Places six vertical strips like R67 with the stagger reversed. Even-indexed parts start one row
 * down, at 2·borderWidth + h, and odd-indexed parts start at the top border. Part k occupies
 * column k and is one w wide and 5h + 4·borderWidth tall.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R68 extends AbstractGrid {
    
    public R68() {
        super(6);
    }

    @Override
    public void updateParts() {
        float w = (1 - 7 * borderWidth) / 6;
        float h = (1 - 7 * borderWidth) / 6;

        // A lowered strip ends at 2·borderWidth + h + 5h + 4·borderWidth = 1 − borderWidth, which
        // is one border above the bottom edge; the raised strips end one cell higher.
        parts[0] = new RectF(borderWidth, 2 * borderWidth + h * 1, w, 5 * h + 4 * borderWidth);
        parts[1] = new RectF(borderWidth * 2 + w * 1, borderWidth, w, 5 * h + 4 * borderWidth);
        parts[2] = new RectF(3 * borderWidth + 2 * w, borderWidth * 2 + h, w, 5 * h + 4 * borderWidth);
        parts[3] = new RectF(4 * borderWidth + 3 * w, borderWidth, w, 5 * h + 4 * borderWidth);
        parts[4] = new RectF(5 * borderWidth + 4 * w, borderWidth * 2 + h * 1, w, 5 * h + 4 * borderWidth);
        parts[5] = new RectF(6 * borderWidth + 5 * w, borderWidth, w, 5 * h + 4 * borderWidth);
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
