package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R38 extends AbstractGrid {

    public R38() {
        super(3);
    }

    @Override
    public void updateParts() {
        float width = (1 - 4 * borderWidth) / 3;
        float height = (1 - 4 * borderWidth) / 3;

        // Mirror of R37: the outer parts start one cell plus one border down, and the
        // middle part starts at the top border.
        parts[0] = new RectF(borderWidth, 2 * borderWidth + height, width, borderWidth + 2 * height);
        parts[1] = new RectF(2 * borderWidth + width, borderWidth, width, borderWidth + 2 * height);
        parts[2] = new RectF(3 * borderWidth + 2 * width, 2 * borderWidth + height, width, borderWidth + 2 * height);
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
