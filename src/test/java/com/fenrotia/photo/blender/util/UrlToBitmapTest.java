/*
 * Tests UrlToBitmap, which loads a URL into a Bitmap through Universal Image Loader and reports to
 * a listener. setUp builds an activity and reinitialises the ImageLoader singleton with default
 * settings. convert() then starts a load and spins the main looper until a success or failure
 * callback sets loaded or failed, or 10 seconds pass. One test serves a 24 by 16 PNG from a
 * loopback server and expects those dimensions; the other points at a missing file and expects
 * failure. Both expect the loading dialog to be closed afterwards.
 */
package com.fenrotia.photo.blender.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.fenrotia.photo.blender.myinterface.UrlToBitmapListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class UrlToBitmapTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Activity activity;
    /**
     * Set by the listener; JUnit makes a new instance for each test, so loaded starts null and
     * failed starts false.
     */
    Bitmap loaded;
    boolean failed;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ImageLoader is a process-wide singleton that an earlier test may have set up; it is
        // destroyed first so that init takes this activity's context.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
    }

    void convert(String url) throws InterruptedException {
        new UrlToBitmap().convertToBitmap(activity, url, null, "Loading", new UrlToBitmapListener() {
            @Override
            public void onBitmapLoadedSuccess(Bitmap bitmap) {
                loaded = bitmap;
            }

            @Override
            public void onBitmapLoadedFailed() {
                failed = true;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        // The loop stops at the first callback of either kind; the sleep gives the loader's
        // background thread time between idles.
        while (loaded == null && !failed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void loadsBitmapFromLoopbackServer() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG keeps exact pixel dimensions, so the decoded bitmap can be checked as 24 by 16.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/frame.png", exchange -> {
            // The content length is the exact byte count, so the loader reads the whole image.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            convert("http://127.0.0.1:" + server.getAddress().getPort() + "/frame.png");
        } finally {
            server.stop(0);
        }
        assertFalse(failed);
        assertEquals(24, loaded.getWidth());
        assertEquals(16, loaded.getHeight());
        // The loading dialog must be closed after a success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void missingFileReportsFailure() throws Exception {
        // The file lies in the fresh, empty temporary folder, so it cannot exist.
        convert("file://" + new File(tmp.getRoot(), "missing.png").getAbsolutePath());
        assertTrue(failed);
        // The loading dialog must also be closed after a failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
