package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R512 extends AbstractGrid {

    public R512() {
        super(5);
    }

    @Override
    public void updateParts() {
        // Five cells per side, e.g. 0.176 with borderWidth 0.02.
        float width = (1 - 6 * borderWidth) / 5;
        float height = (1 - 6 * borderWidth) / 5;

        // Mirror of R511: even rows start one cell plus one border in, and odd rows start at the
        // left border. Each row spans four cells and three inner borders.
        parts[0] = new RectF(width * 1 + 2 * borderWidth, borderWidth, 4 * width + 3 * borderWidth, height);
        parts[1] = new RectF(borderWidth, 2 * borderWidth + height, 4 * width + 3 * borderWidth, height);
        parts[2] = new RectF(width * 1 + 2 * borderWidth, 3 * borderWidth + height * 2, 4 * width + 3 * borderWidth, height);
        parts[3] = new RectF(borderWidth, 4 * borderWidth + height * 3, 4 * width + 3 * borderWidth, height);
        parts[4] = new RectF(width * 1 + 2 * borderWidth, 5 * borderWidth + height * 4, 4 * width + 3 * borderWidth, height);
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
