/*
 * Builds four separate drawCircle paths whose first two arguments step through 0.25 and 0.75, with
 * 0.24 as the third for every one. There is no drawBorder override, so the inherited one handles
 * each index.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class C431 extends AbstractCurve {
    @Override
    public String getFullPath() {
        return null;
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
    public void initPaths(int width, int height) {
        super.initPaths(width, height);
        this.paths = new Path[4];

        // The indexes follow the argument pairs (0.25, 0.25), (0.75, 0.25), (0.25, 0.75) and
        // (0.75, 0.75), in that order.
        this.paths[0] = this.drawCircle(0.25F, 0.25F, 0.24F);

        this.paths[1] = this.drawCircle(0.75F, 0.25F, 0.24F);

        this.paths[2] = this.drawCircle(0.25F, 0.75F, 0.24F);

        this.paths[3] = this.drawCircle(0.75F, 0.75F, 0.24F);
    }
}
