package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve;

import android.graphics.Canvas;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.ILayout;

public interface ICurve extends ILayout {

    /**
     * Builds the region paths for a surface of the given size; implementations here call the
     * superclass first, then replace the paths.
     */
    void initPaths(int width, int height);

    /**
     * Draw all the paths to the canvas
     *
     * @param canvas The canvas to draw on
     */
    void drawPaths(Canvas canvas);

    /** Width of the border mask */
    int BORDER_MASK_WIDTH = 15;

    /** Mask value for the border's mask */
    int BORDER_MASK_VALUE = 10;

    /**
     * Draw the border on the canvas
     *
     * @param canvas   The canvas to draw on
     * @param index    The part whose border is drawn
     */
    void drawBorder(Canvas canvas, int index);
}
