/*
 * Checks that overlay fragment shaders compile. Each overlay kind is built with operation lists in
 * the orders the editors and camera screens use. setOperations makes the overlay send its shader
 * source to GL. The recording shadow captures that source. Each distinct source is then run
 * through glslangValidator. Failures are collected across the whole test and reported once at the
 * end. The edit test covers editor overlays. The camera test repeats its set for camera ids 0 and
 * 1.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender.*;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid.R21;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.effect.NoEffect;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.frame.Frame;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.pattern.Pattern;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.shape.Shape;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.*;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage.*;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.sticker.StickerOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.AbstractMirror;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.LRMirror;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.M1;
import com.fenrotia.photo.blender.mirrorphoto.mirrorphoto.surface.operation.mirror.Repeat16;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every fragment shader an overlay composes from its template and the operations the app gives it
 * must compile (checked with glslangValidator on the text the overlay hands to GL).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGLES20.class)
public class ShaderCompositionTest {
    /**
     * Collects every rejected shader, so one run reports all broken combinations instead of
     * stopping at the first.
     */
    private final StringBuilder failures = new StringBuilder();
    /**
     * Sources already validated in this test; identical text from different overlays is checked
     * once.
     */
    private final Set<String> seen = new HashSet<>();
    /**
     * Counts distinct sources validated; assertAllCompiled requires at least one, so a run that
     * validated nothing fails.
     */
    private int checked;
    /**
     * Raw list from HelperUtils; each element is cast to IOperation where used.
     */
    private List effects;

    @Before
    public void setUp() {
        AppUtils.init(RuntimeEnvironment.getApplication());
        effects = HelperUtils.loadEffects(false);
        // Clears anything recorded during setup, so the first check sees only its own overlay's
        // shaders.
        RecordingGLES20.reset();
    }

    /** Composes ops on the overlay and checks every fragment shader recorded since the last check. */
    private void check(String label, OpenGLOverlay overlay, IOperation... ops) {
        // Everything recorded since the previous reset is collected, including shaders sent by the
        // overlay's constructor as well as by this call.
        overlay.setOperations(ops);
        List<String> sources = RecordingGLES20.fragmentSources();
        // Reset right after reading, so the next check starts from an empty log.
        RecordingGLES20.reset();
        // An overlay that sends no fragment shader fails at once.
        assertTrue(label + ": no shader", sources.size() > 0);
        for (String s : sources) {
            // A source already in seen is skipped and not counted.
            if (!seen.add(s)) continue;
            String e = GlslCheck.errors(s);
            if (!e.isEmpty()) failures.append("== ").append(label).append('\n').append(e).append('\n');
            checked++;
        }
    }

    private void assertAllCompiled() {
        // Comparing with "" puts every collected validator output in the assertion message.
        assertEquals("", failures.toString());
        assertTrue(checked > 0);
    }

    /**
     * Sets the camera and half-effect flags and returns the same instance, so it can be used
     * inline in an operation list.
     */
    private static AbstractMirror mirror(AbstractMirror m, boolean camera, boolean half) {
        m.setIsCamera(camera);
        m.setHalfEffect(half);
        return m;
    }

    /**
     * Half effect is always switched on here; only the camera flag varies.
     */
    private static IBlender blender(IBlender b, boolean camera) {
        b.setCamera(camera);
        b.setHalfEffect(true);
        return b;
    }

    @Test
    public void editTemplatesComposeWithEveryEffect() {
        // One frame instance is shared by every check in this test.
        Frame frame = new Frame("1");
        // Every loaded effect goes through the plain editor order and the half-mirror order.
        for (Object o : effects) {
            IOperation e = (IOperation) o;
            check("edit " + e.getName(), new OpenGLOverlay("", 100, 100, 0), e, frame);
            // mirror editor with half effect: {effect, mirror, frame}
            check("mirror half " + e.getName(), new OpenGLOverlay("", 100, 100, 0), e, mirror(new LRMirror(), false, true), frame);
        }
        // Only the first and last effects go through the remaining overlays and the five blenders;
        // with a one-entry list both are the same effect, and seen skips the repeat.
        for (IOperation e : new IOperation[]{(IOperation) effects.get(0), (IOperation) effects.get(effects.size() - 1)}) {
            String n = e.getName();
            check("fbo " + n, new PartFOverlay("", 100, 100, 0), e, frame);
            check("adjust " + n, new AdjustOverlay("", 100, 100, 0), e);
            check("filters " + n, new FiltersOverlay("", 100, 100, 0), e);
            // Here the mirror comes before the effect, the non-half order, unlike the half order
            // above.
            check("mirror " + n, new OpenGLOverlay("", 100, 100, 0), mirror(new Repeat16(), false, false), e, frame);
            // blender editor: {blender, effect, frame}
            for (IBlender b : new IBlender[]{new BlenderRepeatLR2(), new BlenderRepeatUD2(), new BlenderRC2(), new BlenderRR2(), new BlenderMerge()}) {
                check("blender edit " + b.getClass().getSimpleName() + " " + n, new BlenderOverlay(100, 100), blender(b, false), e, frame);
            }
        }
        // shape editor: {pattern on unit 2, shape on unit 1}
        check("shape edit", new ShapeOverlay(100, 100, 1), new Pattern(3, 2), new Shape("basic/", "basic/", 0, 1, false));
        // backgrounds and masks take a pattern on unit 0
        check("background", new BackgroundOverlay(), new Pattern(16, 0));
        check("mask", new MaskOverlay(), new Pattern(16, 0));
        // The cast passes a null array, not an array holding one null element.
        check("border", new BorderOverlay(), (IOperation[]) null);
        check("fbo border", new FBOBgOverlay(), (IOperation[]) null);
        check("part", new PartOverlay("", 100, 100, 0), new NoEffect(), frame);
        // Needs at least three loaded effects.
        check("part s", new PartSOverlay("", 100, 100, 0), (IOperation) effects.get(2), frame);
        check("stencil", new StencilOverlay(4), (IOperation[]) null);
        check("sticker", new StickerOverlay("", 100, 100, 8, 64, 64), (IOperation[]) null);
        check("text", new TextOverlay(RuntimeEnvironment.getApplication(), "Hi", "a.ttf", 7, 100, 100, 64, 64),
                (IOperation[]) null);
        assertAllCompiled();
    }

    @Test
    public void cameraTemplatesComposeForBackAndFrontCamera() {
        Frame frame = new Frame("2");
        IOperation[] someEffects = {(IOperation) effects.get(0), (IOperation) effects.get(effects.size() - 1)};
        // Runs the whole camera set twice, once for each camera id.
        for (int cameraId = 0; cameraId <= 1; cameraId++) {
            // The id is set on the CfManager singleton before the overlays are built, so their
            // shaders are composed for that camera; the singleton keeps id 1 after the loop.
            CfManager.getInstance().setCameraId(cameraId);
            for (IOperation e : someEffects) {
                String n = " cam" + cameraId + " " + e.getName();
                check("camera" + n, new CameraOverlay(), e, frame);
                check("camera mirror half" + n, new CameraOverlay(), e, mirror(new LRMirror(), true, true), frame);
                // Non-half camera mirror uses the order {mirror, effect, frame}.
                check("camera mirror" + n, new CameraOverlay(), mirror(new M1(), true, false), e, frame);
                check("shape camera" + n, new ShapeOverlay(7), e, new Shape("hearts/", "hearts/", 2, 7, true), frame);
                check("collage camera" + n, new CollageCameraOverlay(), e, new R21());
                check("collage camera s" + n, new CollageCameraSOverlay(), e);
            }
            // camera blender: {effect, blender, frame}
            for (IBlender b : new IBlender[]{new B1(), new BlenderHRect(), new BlenderVRect(), new BlenderRepeatLR2(),
                    new BlenderRepeatUD2(), new BlenderLuRd(), new BlenderUlDr(), new BlenderRR2(), new BlenderRC2()}) {
                // Every blender is paired with the last effect.
                check("blender camera " + b.getClass().getSimpleName() + " cam" + cameraId, new BlenderOverlay(),
                        someEffects[1], blender(b, true), frame);
            }
            // The first effect is paired with one blender only.
            check("blender camera none cam" + cameraId, new BlenderOverlay(), someEffects[0], blender(new BlenderHRect(), true), frame);
        }
        assertAllCompiled();
    }
}
