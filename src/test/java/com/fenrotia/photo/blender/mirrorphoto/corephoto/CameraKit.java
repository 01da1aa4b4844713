package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenrotia.photo.blender.GLDriver;
import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.CameraGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.UniformGLES20;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Test helper: starts a camera screen the way its starter does, with Robolectric's Camera shadow as
 * the device, and drives its buttons, popups and GL preview surface. Use with
 * {@code @Config(shadows = CameraKit.Pixels.class)} and {@code @GraphicsMode(NATIVE)}.
 */
public class CameraKit extends ScreenKit {
    /**
     * Preview size in pixels for every screen started here; the shot and its JPEG come out at this
     * size.
     */
    public static final int W = 60, H = 80;

    /** The GL read-back: the lower half of the surface (GL rows come bottom first) red, the upper half blue. */
    @Implements(GLES20.class)
    public static class Pixels extends UniformGLES20 {
        /**
         * At 60 x 80 the first 60 * 40 = 2400 ints are red and the remaining 2400 blue.
         */
        @Implementation
        protected static void glReadPixels(int x, int y, int w, int h, int format, int type, Buffer pixels) {
            // The screen reads into an IntBuffer; any other buffer type fails this cast.
            IntBuffer b = (IntBuffer) pixels;
            // RGBA bytes read as little-endian ints: 0xAABBGGRR.
            for (int i = 0; i < w * h; i++) b.put(i, i < w * (h / 2) ? 0xFF0000FF : 0xFFFF0000);
        }
    }

    public final ActivityController<? extends Activity> controller;
    public final CameraGLSV surface;

    private CameraKit(ActivityController<? extends Activity> controller) {
        super(controller.get());
        this.controller = controller;
        // The GL surface is the first child of the preview panel.
        surface = (CameraGLSV) ((ViewGroup) activity.findViewById(R.id.preview_rl)).getChildAt(0);
    }

    public static Intent intent(Class<? extends Activity> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    /** Starts the screen with {@code cameras} cameras on the device and runs its preview at W x H. */
    public static CameraKit start(Intent intent, int cameras) {
        // Cameras from earlier tests are cleared; facing = i makes camera 0 back-facing and camera
        // 1 front-facing.
        ShadowCamera.clearCameraInfo();
        for (int i = 0; i < cameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = i;
            ShadowCamera.addCameraInfo(i, info);
        }
        CameraKit kit = new CameraKit(launch(intent));
        // The surface gets its size and first frame before queued work runs.
        GLDriver.render(kit.surface, kit.surface, W, H);
        kit.idle();
        return kit;
    }

    /** Lets animations end and runs queued GL and UI work. */
    @Override
    public void idle() {
        // One second covers the screen's animations.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GLDriver.settle(surface);
    }

    /** Picks row {@code index} of the open popup (flash, timer, menu...). */
    public void config(int index) {
        ListView lv = (ListView) activity.findViewById(R.id.options_lv);
        // Position and id are both the row index; no view is passed.
        lv.performItemClick(null, index, index);
        idle();
    }

    /** Presses the shutter and draws the frame that reads the picture back. */
    public void shoot() {
        click(R.id.camera_capture_ib);
        // The press only starts the capture; the read-back happens on this frame.
        frame();
    }

    public void frame() {
        GLDriver.frame(surface, surface);
        idle();
    }

    public boolean busy() {
        // The visible progress text is the busy sign.
        return activity.findViewById(R.id.process_tv).getVisibility() == View.VISIBLE;
    }

    /** A JPEG of the read-back preview: upright (blue top, red bottom), surface-sized. */
    public static void assertPhoto(File f, int w, int h) throws Exception {
        assertTrue(f + " missing", f.isFile());
        byte[] jpeg = Files.readAllBytes(f.toPath());
        // A JPEG starts with the bytes FF D8.
        assertTrue("not a JPEG: " + f, (jpeg[0] & 0xFF) == 0xFF && (jpeg[1] & 0xFF) == 0xD8);
        Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull("not an image: " + f, b);
        assertEquals(w, b.getWidth());
        assertEquals(h, b.getHeight());
        // Two pixels in from each edge, far from the middle border that compression blurs.
        int top = b.getPixel(w / 2, 2), bottom = b.getPixel(w / 2, h - 3);
        // getPixel is ARGB: the low byte is blue and bits 16 to 23 red. A blue top means the
        // bottom-first GL rows were flipped.
        assertTrue(Integer.toHexString(top), (top & 0xFF) > 200 && ((top >> 16) & 0xFF) < 50);
        assertTrue(Integer.toHexString(bottom), ((bottom >> 16) & 0xFF) > 200 && (bottom & 0xFF) < 50);
    }
}
