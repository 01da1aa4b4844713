package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.TemplateGenerator;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.C341;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.R57;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CollageLayoutsTest {

    /**
     * Every grid for n photos has n cells inside the square that do not overlap; a point in a cell
     * (screen y runs down, cell y up) picks that cell, and a point in the outer border picks none.
     */
    @Test
    public void gridCellsTileTheSquareAndAreHitWhereTheyAre() {
        // Two border widths check that cells still tile when they shrink.
        for (float border : new float[]{0.02f, 0.05f}) {
            // Going up to 8 also covers the general grids used for 7 and more photos.
            for (int n = 1; n <= 8; n++) {
                for (Object o : TemplateGenerator.loadGrids(n)) {
                    ILayout grid = (ILayout) o;
                    String name = o.getClass().getSimpleName() + " border " + border;
                    grid.setBorderWidth(border);
                    // Viewports are read only after updateParts, which follows the border change.
                    grid.updateParts();
                    assertEquals(name, n, grid.getPartCount());
                    for (int i = 0; i < n; i++) {
                        // The RectF holds x, y, width and height rather than edges, all as
                        // fractions of the unit square.
                        RectF r = grid.getViewPort(i);
                        // The 1.0001 bound allows float rounding when cells reach the square's
                        // edge.
                        assertTrue(name + " cell " + i, r.left >= 0 && r.top >= 0 && r.right > 0 && r.bottom > 0
                                && r.left + r.right <= 1.0001f && r.top + r.bottom <= 1.0001f);
                        for (int j = 0; j < i; j++) {
                            RectF q = grid.getViewPort(j);
                            // Two cells are disjoint when one ends before the other starts on
                            // either axis; touching edges pass within 1e-4.
                            assertTrue(name + " cells " + j + "," + i, r.left + r.right <= q.left + 1e-4f || q.left + q.right <= r.left + 1e-4f
                                    || r.top + r.bottom <= q.top + 1e-4f || q.top + q.bottom <= r.top + 1e-4f);
                        }
                        // The cell centre is flipped to y-up. A cell with top 0 and height 0.5
                        // gives y = 1 − 0.25 = 0.75.
                        assertEquals(name, i, grid.getIndex(r.left + r.right / 2, 1 - r.top - r.bottom / 2));
                    }
                    // For border 0.02 the point is (0.01, 0.01), inside the outer border.
                    assertEquals(name, -1, grid.getIndex(border / 2, border / 2));
                }
            }
        }
    }

    /** Every curve for n photos paints its parts 1..n into the mask, each a fair share of it, and nothing else. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void curvesMaskEveryPartForTheirPhotoCount() {
        int size = 120;
        for (int n = 1; n <= 5; n++) {
            for (Object o : TemplateGenerator.loadCurves(n)) {
                ICurve curve = (ICurve) o;
                curve.setBorderWidth(0.02f);
                curve.initPaths(size, size);
                // ALPHA_8 stores one byte per pixel, so the buffer holds size × size bytes and
                // each byte is a part number.
                Bitmap mask = Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8);
                curve.drawPaths(new Canvas(mask));
                ByteBuffer buffer = ByteBuffer.allocate(size * size);
                mask.copyPixelsToBuffer(buffer);
                int[] count = new int[256];
                // Masking with 0xff makes bytes unsigned, so values 128..255 count without going
                // negative.
                for (int i = 0; i < size * size; i++) count[buffer.get(i) & 0xff]++;
                String name = o.getClass().getSimpleName();
                assertEquals(name, n, curve.getPartCount());
                for (int part = 1; part <= n; part++) {
                    // Each part needs more than 14400 / 20 = 720 pixels.
                    assertTrue(name + " part " + part, count[part] > size * size / 20);
                }
                int painted = 0;
                for (int v = 0; v <= n; v++) painted += count[v];
                // Any pixel with a value above n leaves this sum short of 14400.
                assertEquals(name, size * size, painted);
            }
        }
    }

    /** R57's centre strip is centred between the corners, and C341's middle band starts at the top band's dip. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void middlePartsMeetTheirNeighboursAtTheirBorders() {
        R57 grid = new R57();
        grid.setBorderWidth(0.02f);
        grid.updateParts();
        RectF strip = grid.getViewPort(2);
        // The strip's centre, top plus half its height, is 0.5.
        assertEquals(0.5f, strip.top + strip.bottom / 2, 1e-5f);

        C341 curve = new C341();
        curve.setBorderWidth(0.02f);
        curve.initPaths(120, 120);
        Bitmap mask = Bitmap.createBitmap(120, 120, Bitmap.Config.ALPHA_8);
        curve.drawPaths(new Canvas(mask));
        // (0.5, 0.375) lies above the top band's lower edge, which dips to 0.4 at mid-width.
        assertEquals(1, Color.alpha(mask.getPixel(60, 45)));
    }
}
