/*
 * Splits the unit square into three full-width horizontal bands below a top offset of padding,
 * computed from the inherited borderWidth and padding each time updateParts runs.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R39 extends AbstractGrid {

    public R39() {
        super(3);
    }

    @Override
    public void updateParts() {
        float width = (1 - 4 * borderWidth) / 3;
        // Padding comes out of the vertical span before dividing, so borderWidth 0.01 and padding
        // 0.1 give bands of (1 - 0.04 - 0.1) / 3 = 0.2867.
        float height = (1 - 4 * borderWidth - padding) / 3;

        parts[0] = new RectF(borderWidth, borderWidth + padding, 3 * width + 2 * borderWidth, height);
        parts[1] = new RectF(borderWidth, 2 * borderWidth + padding + height, 3 * width + 2 * borderWidth, height);
        parts[2] = new RectF(borderWidth, 3 * borderWidth + padding + 2 * height, 3 * width + 2 * borderWidth, height);
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
    }
}
