/*
 * Builds a two-region layout: after the base setup, initPaths replaces paths with two four-corner
 * shapes whose corners pair each x fraction in the first array with the y fraction at the same
 * index; the three getters return null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Path;

public class D224 extends AbstractCurve {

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

    @Override
    public void initPaths(int width, int height) {
        super.initPaths(width, height);

        paths = new Path[2];

        // Corners (0.0,0.5), (0.5,0.0), (0.8,0.2), (0.3,0.7); paths[1] reuses (0.8,0.2) and
        // (0.3,0.7), so the two share that edge, and the square's four corners stay outside both
        // shapes.
        paths[0] = drawPath(new float[]{0.0f, 0.5f, 0.8f, 0.3f}, new float[]{0.5f, 0.0f, 0.2f, 0.7f});
        paths[1] = drawPath(new float[]{0.8f, 1.0f, 0.5f, 0.3f}, new float[]{0.2f, 0.5f, 1.0f, 0.7f});
    }
}
