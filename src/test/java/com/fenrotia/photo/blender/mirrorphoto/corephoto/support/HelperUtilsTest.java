/*
 * Checks the operation lists that HelperUtils builds for the editor (patterns, frames, shapes,
 * resolutions, menus and effects) and that every image they name opens and decodes from the app's
 * assets. It also checks the view sizing done by adjustResolution. asset opens a path through the
 * AssetManager and fails the test if BitmapFactory cannot decode it; assertAssetsShip runs it over
 * each operation's thumbnail and texture paths. The asserted sizes and positions pin indexes that
 * saved defaults point at.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.OriginalOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.effect.NoEffect;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu.IMenu;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.resolution.IResolution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelperUtilsTest {
    private final AssetManager assets = RuntimeEnvironment.getApplication().getAssets();

    /**
     * The decoded bitmap is returned so callers can inspect pixels; try-with-resources closes the
     * stream even when the assert fails.
     */
    private Bitmap asset(String path) throws Exception {
        try (InputStream in = assets.open(path)) {
            Bitmap b = BitmapFactory.decodeStream(in);
            // decodeStream returns null for data it cannot decode, so a broken image fails here
            // with its path as the message; a missing one already fails at open.
            assertNotNull(path, b);
            return b;
        }
    }

    /** Every texture and thumbnail the operations name ships. */
    private void assertAssetsShip(List ops) throws Exception {
        for (Object o : ops) {
            IOperation op = (IOperation) o;
            asset(op.getThumbPath());
            // A null texture array means the operation has no textures, and only its thumbnail is
            // checked.
            if (op.getTexturePaths() != null) {
                for (String t : op.getTexturePaths()) asset(t);
            }
        }
    }

    @Test
    public void listsCoverSavedDefaultsAndTheirAssetsShip() throws Exception {
        // saved pattern 0x01000010 -> position 16; frame defaults 6 (loadFrames(20)) and 35 (loadFrames(Context))
        assertTrue(HelperUtils.loadPatterns(0).size() > 16);
        assertAssetsShip(HelperUtils.loadPatterns(2));
        // 21 entries: the OriginalOperation at position 0 followed by 20 more.
        List frames = HelperUtils.loadFrames(20);
        assertTrue(frames.get(0) instanceof OriginalOperation);
        assertEquals(21, frames.size());
        List all = HelperUtils.loadFrames(RuntimeEnvironment.getApplication());
        assertTrue(all.size() > 35);
        // both lists keep the same order, since positions are saved
        assertEquals(((IOperation) frames.get(6)).getThumbPath(), ((IOperation) all.get(6)).getThumbPath());
        assertAssetsShip(all);
        for (String cat : new String[]{"basic/", "hearts/", "flowers/", "cool/", "animals/"}) {
            // Every category is loaded with the same arguments and must yield exactly 10 shapes
            // whose images all decode.
            List shapes = HelperUtils.loadShapes(cat, cat, 10, 7, true);
            assertEquals(10, shapes.size());
            assertAssetsShip(shapes);
            // the mask is the red channel: inside > 0.5 at the centre, outside at the corner
            Bitmap mask = asset(((IOperation) shapes.get(3)).getTexturePaths()[0]);
            // (pixel >> 16) & 0xff takes the red byte of an ARGB int; the inside point sits at
            // half the width and 3/5 of the height, for example (50, 60) in a 100x100 mask.
            assertTrue(cat, ((mask.getPixel(mask.getWidth() / 2, mask.getHeight() * 3 / 5) >> 16) & 0xff) > 128);
            assertTrue(cat, ((mask.getPixel(1, 1) >> 16) & 0xff) < 128);
        }
        List resos = HelperUtils.loadResolutions();
        assertAssetsShip(resos);
        // The first resolution is square: width over height equals 1.
        assertEquals(1f, ((IResolution) resos.get(0)).getWHRatio(), 0f);
        List menus = HelperUtils.loadMenus(RuntimeEnvironment.getApplication().getResources());
        List<Integer> cmds = new ArrayList<>();
        for (Object m : menus) cmds.add(((IMenu) m).getCmd());
        // Comparing the toString output fixes both the commands and their order; command 4 does
        // not appear.
        assertEquals("[1, 2, 3, 5]", cmds.toString());
        assertAssetsShip(menus);
    }

    @Test
    public void effectsStartWithNoEffectAndEachDefinesEffectOnce() throws Exception {
        List effects = HelperUtils.loadEffects(false);
        // random picks draw positions 0..17
        assertTrue(effects.size() >= 18);
        assertTrue(effects.get(0) instanceof NoEffect);
        // NoEffect adds empty shader content, so position 0 leaves the shader unchanged.
        assertEquals("", ((IOperation) effects.get(0)).getShaderContent());
        for (int i = 0; i < effects.size(); i++) {
            IOperation e = (IOperation) effects.get(i);
            String h = e.getShaderHeader();
            // indexOf of the full signature equals lastIndexOf of "vec3 effect(", so nothing after
            // the first definition starts another; with the startsWith check below, each header
            // defines effect exactly once.
            assertEquals(h, h.indexOf("vec3 effect(vec3"), h.lastIndexOf("vec3 effect("));
            assertTrue(h, h.startsWith("vec3 effect(vec3"));
            // Every effect after position 0 applies itself with the same one-line call on texel,
            // so effects differ only in their headers.
            if (i > 0) assertEquals("texel=effect(texel);\n", e.getShaderContent());
            // Effects carry no textures, so assertAssetsShip checks only their thumbnails.
            assertTrue(e.getTexturePaths() == null);
        }
        assertAssetsShip(effects);
    }

    @Test
    public void adjustResolutionFitsTheLargestCentredRectangle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        View view = new View(activity);
        parent.addView(view, new RelativeLayout.LayoutParams(-1, -1));
        // The expected sizes below are worked out from this 400x600 parent.
        parent.layout(0, 0, 400, 600);

        // The ratio is width over height: at 1 the 400 px width is the limit, giving 400x400,
        // centred in the parent.
        HelperUtils.adjustResolution(activity, view, 1f);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
        assertEquals(400, p.width);
        assertEquals(400, p.height);
        assertEquals(RelativeLayout.TRUE, p.getRules()[RelativeLayout.CENTER_IN_PARENT]);

        // At 0.5 the height is the limit: 600 tall and 600 * 0.5 = 300 wide, which fits inside
        // 400.
        HelperUtils.adjustResolution(activity, view, 0.5f);
        assertEquals(300, view.getLayoutParams().width);
        assertEquals(600, view.getLayoutParams().height);

        // At 16/9 the width is the limit: 400 wide and 400 / (16/9) = 225 tall.
        HelperUtils.adjustResolution(activity, view, 16f / 9);
        assertEquals(400, view.getLayoutParams().width);
        assertEquals(225, view.getLayoutParams().height);
    }
}
