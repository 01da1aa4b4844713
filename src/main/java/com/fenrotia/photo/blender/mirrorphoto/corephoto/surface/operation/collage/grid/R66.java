/*
 * Stacks six strips like R65 with the stagger reversed. Even-indexed parts start one column in, at
 * 2·borderWidth + w, and odd-indexed parts start at the left border. Each strip is one row tall
 * and five columns plus four inner borders wide, and part k sits in row k.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R66 extends AbstractGrid {
    public R66() {
        super(6);
    }

    @Override
    public void updateParts() {
        float w = (1 - 7 * borderWidth) / 6;
        float h = (1 - 7 * borderWidth) / 6;

        // A shifted strip ends at 2·borderWidth + w + 5w + 4·borderWidth = 1 − borderWidth, which
        // is one border from the right edge.
        parts[0] = new RectF(2 * borderWidth + w * 1, borderWidth, 5 * w + 4 * borderWidth, h);
        parts[1] = new RectF(borderWidth, borderWidth * 2 + h, 5 * w + 4 * borderWidth, h);
        parts[2] = new RectF(2 * borderWidth + w * 1, 3 * borderWidth + 2 * h, 5 * w + 4 * borderWidth, h);
        parts[3] = new RectF(borderWidth, borderWidth * 4 + 3 * h, 5 * w + 4 * borderWidth, h);
        parts[4] = new RectF(2 * borderWidth + w * 1, borderWidth * 5 + 4 * h, 5 * w + 4 * borderWidth, h);
        parts[5] = new RectF(borderWidth, borderWidth * 6 + 5 * h, 5 * w + 4 * borderWidth, h);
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
