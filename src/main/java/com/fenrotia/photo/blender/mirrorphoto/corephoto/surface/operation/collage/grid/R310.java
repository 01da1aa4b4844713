/*
 * Three full-width rows are stacked from the low-y border, with padding taken from their shared
 * height so that the gap sits at the high-y end.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R310 extends AbstractGrid {

    public R310() {
        super(3);
    }

    @Override
    public String getCategoryImageUrl() {
        return null;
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
    public void updateParts() {
        float w = (1 - borderWidth * 4) / 3;
        float h = (1 - borderWidth * 4 - padding) / 3;

        // w * 3 + borderWidth * 2 equals 1 - 2 * borderWidth, the full inner width; the defaults
        // give h = (1 - 0.08 - 0.2)/3 = 0.24, so the rows start at y 0.02, 0.28 and 0.54 and end
        // at 0.78.
        parts[0] = new RectF(borderWidth, borderWidth, w * 3 + borderWidth * 2, h);
        parts[1] = new RectF(borderWidth, 2 * borderWidth + h, w * 3 + borderWidth * 2, h);
        parts[2] = new RectF(borderWidth, 3 * borderWidth + 2 * h, w * 3 + borderWidth * 2, h);
    }

}
