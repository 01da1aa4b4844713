/*
 * Checks TemplateGenerator's grid and curve layout lists for each photo count: their sizes, part
 * counts and index numbering, and that repeated loads return classes in the same order. classNames
 * reduces a list to class names so two loads can be compared. assertParts checks each layout's
 * part count and that getIndex equals its list position. The fixed sizes and class positions pin
 * the order that indexes into the concatenated lists depend on.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.ILayout;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.C111;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.C211;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.D424;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.ICurve;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.GeneralFC;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.GeneralFR;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.R310;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.R39;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.r5.R5Split;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateGeneratorTest {

    private static List<String> classNames(List layouts) {
        List<String> names = new ArrayList<>();
        for (Object o : layouts) names.add(o.getClass().getName());
        return names;
    }

    /** Every entry has n parts and its list position as index. */
    private static void assertParts(List layouts, int n) {
        for (int i = 0; i < layouts.size(); i++) {
            ILayout layout = (ILayout) layouts.get(i);
            // Curves get initPaths(120, 120) before their part count is read; grids are checked as
            // loaded.
            if (layout instanceof ICurve) ((ICurve) layout).initPaths(120, 120);
            assertEquals(layout.getClass().getSimpleName(), n, layout.getPartCount());
            assertEquals(i, layout.getIndex());
        }
    }

    @Test
    public void gridsPerPhotoCountInStableNameOrder() {
        // Expected group sizes for 1 to 6 photos, indexed by n - 1.
        int[] sizes = {4, 6, 12, 12, 13, 14};
        int flat = 0;
        for (int n = 1; n <= 6; n++) {
            List grids = TemplateGenerator.loadGrids(n);
            assertEquals(sizes[n - 1], grids.size());
            assertParts(grids, n);
            // A second load must give the same class order, so each call builds the list in a
            // fixed order.
            assertEquals(classNames(grids), classNames(TemplateGenerator.loadGrids(n)));
            // Only groups 1 to 5 are summed: 4 + 6 + 12 + 12 + 13 = 47.
            if (n <= 5) flat += grids.size();
        }
        // Positions 8 and 9 of the 3-photo group are fixed to R39 and R310. Position 12, the last
        // of the 13 in the 5-photo group, is fixed to R5Split.
        assertSame(R39.class, TemplateGenerator.loadGrids(3).get(8).getClass());
        assertSame(R310.class, TemplateGenerator.loadGrids(3).get(9).getClass());
        assertSame(R5Split.class, TemplateGenerator.loadGrids(5).get(12).getClass());
        // The camera collage concatenates groups 1..5 and starts at the saved default 27.
        assertEquals(47, flat);
    }

    @Test
    public void gridsForSevenOrMorePhotosFallBackToGeneralGrids() {
        // Two counts above six are sampled; each gives the two general grids, both with n parts.
        for (int n : new int[]{7, 10}) {
            List grids = TemplateGenerator.loadGrids(n);
            assertEquals(2, grids.size());
            assertSame(GeneralFC.class, grids.get(0).getClass());
            assertSame(GeneralFR.class, grids.get(1).getClass());
            assertParts(grids, n);
        }
    }

    @Test
    public void curvesPerPhotoCountAndAllCurvesConcatenated() {
        // Curve group sizes for 1 to 5 photos; they sum to 8 + 28 + 28 + 32 + 8 = 104.
        int[] sizes = {8, 28, 28, 32, 8};
        List<String> all = new ArrayList<>();
        for (int n = 1; n <= 5; n++) {
            List curves = TemplateGenerator.loadCurves(n);
            assertEquals(sizes[n - 1], curves.size());
            assertParts(curves, n);
            all.addAll(classNames(curves));
        }
        List allCurves = TemplateGenerator.loadAllCurves(5);
        assertEquals(104, allCurves.size());
        // All curves are groups 1 to 5 joined in order, so group 2 starts at 8 and the 4-photo
        // group covers 64 to 95; index 95 is its last entry.
        assertEquals(all, classNames(allCurves));
        assertSame(C111.class, allCurves.get(0).getClass());
        assertSame(C211.class, allCurves.get(8).getClass());
        assertSame(D424.class, allCurves.get(95).getClass());
        // No curves exist for six photos, so the list is empty rather than an error.
        assertEquals(0, TemplateGenerator.loadCurves(6).size());
    }
}
