/*
 * Checks the shader that MirrorOverlay composes for the mirror editor. The first test covers 22
 * mirrors, the first two effects, and half effect on and off, 88 compositions in all. Each
 * composition must record exactly one fragment source, which must compile; failures are collected
 * and reported together. The second test checks that camera-mode shader text for five mirrors
 * contains the expected coordinate scaling and period.
 */
package com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.overlay;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.GlslCheck;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.RecordingGLES20;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mirror editor's shader (MirrorOverlay's template with {effect, mirror, frame} or {mirror, effect, frame}). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGLES20.class)
public class MirrorOverlayTest {

    @Test
    public void composedShaderCompilesForEveryMirrorWithAndWithoutHalfEffect() {
        AppUtils.init(RuntimeEnvironment.getApplication());
        List effects = HelperUtils.loadEffects(false);
        // Frame at index 1 of the loaded frames.
        IOperation frame = (IOperation) HelperUtils.loadFrames(20).get(1);
        AbstractMirror[] mirrors = {new M1(), new LRMirror(), new RLMirror(), new RepeatV3(), new RepeatH3(),
                new RepeatV4(), new RepeatH4(), new UDMirror(), new DUMirror(), new R41(), new R42(), new R43(),
                new R44(), new LuRd(), new UlDr(), new RepeatLR2(), new RepeatUD2(), new Repeat4(), new Repeat61(),
                new Repeat62(), new Repeat9(), new Repeat16()};
        StringBuilder failures = new StringBuilder();
        // One overlay instance is reused for every combination.
        MirrorOverlay overlay = new MirrorOverlay("", 64, 64, 0);
        for (AbstractMirror m : mirrors) {
            for (int e = 0; e < 2; e++) {
                IOperation effect = (IOperation) effects.get(e);
                for (boolean half : new boolean[]{true, false}) {
                    // The same mirror instance is changed in place before each composition.
                    m.setHalfEffect(half);
                    // Reset per composition, so the size check below sees only this one upload.
                    RecordingGLES20.reset();
                    // With half effect the effect comes before the mirror; without it the mirror
                    // comes first.
                    overlay.setOperations(half ? new IOperation[]{effect, m, frame} : new IOperation[]{m, effect, frame});
                    List<String> sources = RecordingGLES20.fragmentSources();
                    // Exactly one fragment source per setOperations call on this overlay.
                    assertEquals(1, sources.size());
                    String errors = GlslCheck.errors(sources.get(0));
                    if (!errors.isEmpty()) {
                        failures.append(m.getClass().getSimpleName()).append(" half=").append(half).append(' ')
                                .append(effect.getName()).append('\n').append(errors).append('\n');
                    }
                }
            }
        }
        assertEquals("", failures.toString());
    }

    /**
     * In camera mode coordX runs down the screen and coordY across it: each tile scales its folded
     * coordinate back to the whole frame, and the 0.33 period lies on the layout's three rows
     * (Repeat61) or three columns (Repeat62).
     */
    @Test
    public void cameraTilesSampleTheWholeFrameInTheLayoutsRowsAndColumns() {
        // Each mirror pairs by index with the string in expected below, so both arrays must keep
        // the same length and order.
        AbstractMirror[] mirrors = {new R41(), new Repeat4(), new Repeat16(), new Repeat61(), new Repeat62()};
        String[] expected = {" s=s*2.0; t=t*2.0;\n", "vec2(s*2.0,t*2.0)", "vec2(s*4.0,t*4.0)", "s=mod(s,0.33);", "t=mod(t,0.33);"};
        for (int i = 0; i < mirrors.length; i++) {
            // Camera mode must be set before the shader text is read.
            mirrors[i].setIsCamera(true);
            assertTrue(mirrors[i].getClass().getSimpleName(), mirrors[i].getShaderContent().contains(expected[i]));
        }
    }
}
