/*
 * Builds fresh collage layout lists for a photo count. loadGrids and loadCurves each pick a fixed
 * array of new layout objects by count, and indexed stamps each object with its position in that
 * array and returns them as a resizable ArrayList. Grid counts outside one to six fall back to two
 * general grids whose line sizes come from splitCells; curve counts outside one to five give an
 * empty list. loadAllCurves concatenates the per-count curve lists, and since numbering restarts
 * at 0 for each count, an index alone does not identify a curve in the combined list.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.ILayout;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.curve.*;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.*;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.r5.R5Split;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.r6.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the collage layout lists for a photo count. Positions in these lists are saved
 * (PREF_COLLAGE_CAMERA_GRID_ID, INTENT_TEMPLATE_INDEX), so the order must not change: by name
 * number, named splits last.
 */
public class TemplateGenerator {

    /**
     * Every grid with n parts, each given its position by setIndex. For a count with no grid class
     * a column grid and a row grid (GeneralFC, GeneralFR) are built, so the list is never empty.
     */
    public static List loadGrids(int n) {
        ILayout[] grids;
        // Counts 1 to 6 give 4, 6, 12, 12, 13 and 14 grids; zero and negative counts also reach
        // the default branch.
        switch (n) {
            case 1:
                grids = new ILayout[]{
                        new R11(), new R12(), new R13(), new R14()};
                break;
            case 2:
                grids = new ILayout[]{
                        new R21(), new R22(), new R23(), new R24(), new R25(), new R26()};
                break;
            case 3:
                grids = new ILayout[]{
                        new R31(), new R32(), new R33(), new R34(), new R35(), new R36(),
                        new R37(), new R38(), new R39(), new R310(), new R311(), new R312()};
                break;
            case 4:
                grids = new ILayout[]{
                        new R41(), new R42(), new R43(), new R44(), new R45(), new R46(),
                        new R47(), new R48(), new R49(), new R410(), new R411(), new R412()};
                break;
            case 5:
                grids = new ILayout[]{
                        new R51(), new R52(), new R53(), new R54(), new R55(), new R56(),
                        new R57(), new R58(), new R59(), new R510(), new R511(), new R512(),
                        new R5Split()};
                break;
            case 6:
                grids = new ILayout[]{
                        new R61(), new R62(), new R63(), new R64(), new R65(), new R66(),
                        new R67(), new R68(), new BLR6(), new BRR6(), new L2M2R2Split(),
                        new TLR6(), new TRR6(), new U2M2D2Split()};
                break;
            default:
                // For 0 or a negative count splitCells clamps n to 0 and returns {0}.
                int[] cells = splitCells(n);
                grids = new ILayout[]{new GeneralFC(cells), new GeneralFR(cells)};
        }
        return indexed(grids);
    }

    /**
     * Every curve layout with n paths (C then D), each given its position by setIndex; empty when
     * there is none (n above 5).
     */
    public static List loadCurves(int n) {
        ICurve[] curves;
        // Counts 1 to 5 give 8, 28, 28, 32 and 8 curves.
        switch (n) {
            case 1:
                curves = new ICurve[]{
                        new C111(), new C112(), new C113(), new C114(), new C121(), new C122(),
                        new C123(), new C124()};
                break;
            case 2:
                curves = new ICurve[]{
                        new C211(), new C212(), new C213(), new C214(), new C221(), new C222(),
                        new C223(), new C224(), new C231(), new C232(), new C233(), new C234(),
                        new C241(), new C242(), new C243(), new C244(), new C251(), new C252(),
                        new C253(), new C254(), new D211(), new D212(), new D213(), new D214(),
                        new D221(), new D222(), new D223(), new D224()};
                break;
            case 3:
                curves = new ICurve[]{
                        new C311(), new C312(), new C313(), new C314(), new C321(), new C322(),
                        new C323(), new C324(), new C331(), new C332(), new C333(), new C334(),
                        new C341(), new C342(), new C343(), new C344(), new C351(), new C352(),
                        new C353(), new C354(), new D311(), new D312(), new D313(), new D314(),
                        new D321(), new D322(), new D323(), new D324()};
                break;
            case 4:
                curves = new ICurve[]{
                        new C411(), new C412(), new C413(), new C414(), new C421(), new C422(),
                        new C423(), new C424(), new C431(), new C432(), new C433(), new C434(),
                        new C441(), new C442(), new C443(), new C444(), new C451(), new C452(),
                        new C453(), new C454(), new C461(), new C462(), new C463(), new C464(),
                        new D411(), new D412(), new D413(), new D414(), new D421(), new D422(),
                        new D423(), new D424()};
                break;
            case 5:
                curves = new ICurve[]{
                        new C511(), new C512(), new C513(), new C514(), new C521(), new C522(),
                        new C523(), new C524()};
                break;
            default:
                // indexed turns an empty array into an empty list.
                curves = new ICurve[0];
        }
        // Passing an ICurve array to indexed(ILayout[]) compiles only because ICurve is a subtype
        // of ILayout.
        return indexed(curves);
    }

    /**
     * loadCurves(1) to loadCurves(maxN) in that order.
     */
    public static List loadAllCurves(int maxN) {
        List curves = new ArrayList();
        // loadAllCurves(5) gives 8 + 28 + 28 + 32 + 8 = 104 entries; maxN below 1 gives an empty
        // list, and values above 5 add nothing more.
        for (int n = 1; n <= maxN; n++) {
            curves.addAll(loadCurves(n));
        }
        return curves;
    }

    private static List indexed(ILayout[] layouts) {
        for (int i = 0; i < layouts.length; i++) {
            // Each call builds new objects, so setting the index here never changes a layout
            // handed out earlier.
            layouts[i].setIndex(i);
        }
        // Arrays.asList alone would be fixed-size; the copy lets callers add and remove.
        return new ArrayList(Arrays.asList(layouts));
    }

    /**
     * n cells spread over ceil(sqrt(n)) lines, the first lines taking one more, e.g. 7 gives
     * {3, 2, 2}.
     */
    private static int[] splitCells(int n) {
        n = Math.max(n, 0);
        // The max keeps at least one line when n is 0, so the array is never empty; for example,
        // 10 gives ceil(3.16) = 4 lines.
        int lines = Math.max(1, (int) Math.ceil(Math.sqrt(n)));
        int[] cells = new int[lines];
        for (int i = 0; i < lines; i++) {
            cells[i] = n / lines + (i < n % lines ? 1 : 0);
        }
        return cells;
    }
}
