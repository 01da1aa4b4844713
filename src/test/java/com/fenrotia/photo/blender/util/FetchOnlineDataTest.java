/*
 * Tests FetchOnlineData against a loopback HTTP server that serves three fixed JSON bodies. Each
 * test calls fetch(), which starts a request, spins the main looper until the progress dialog
 * closes, and then returns what the callback stored in received. The cases are a valid list, a
 * stopped server that makes the class fall back to the bundled backgrounds list, and bodies whose
 * first category has no images or no default key. Those last two give no list and a retry toast.
 */
package com.fenrotia.photo.blender.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.fenrotia.photo.blender.model.images.BirthdayImages;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FetchOnlineDataTest {
    HttpServer server;
    String base;
    Activity activity;
    ArrayList<BirthdayImages> received;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/list", "{\"category\":[{\"default\":\"d\",\"name\":\"Online\",\"images\":[\"u1\",\"u2\",\"u3\"]}]}");
        // The first category is empty while the second is full; the test still expects null, so
        // the first category decides.
        serve("/empty", "{\"category\":[{\"default\":\"d\",\"name\":\"Empty\",\"images\":[]},"
                + "{\"default\":\"d\",\"name\":\"Full\",\"images\":[\"u\"]}]}");
        // This body lacks the default key that the other bodies carry.
        serve("/nodefault", "{\"category\":[{\"name\":\"X\",\"images\":[\"u\"]}]}");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    void serve(String path, final String body) {
        // Each context answers every request with status 200 and the body in UTF-8, with the exact
        // byte length so the client knows where it ends.
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /**
     * Starts a fetch and runs the main looper until Volley has delivered (the progress dialog is
     * dismissed first thing on both response and error), or 10 s pass.
     */
    ArrayList<BirthdayImages> fetch(String url) throws InterruptedException {
        // Cleared first so a fetch whose callback never runs returns null, not the previous
        // result.
        received = null;
        new FetchOnlineData(activity, "backgrounds", url, "backgrounds.json", list -> received = list);
        // The latest dialog is taken as this fetch's progress dialog; its closing ends the wait
        // below.
        Dialog dialog = ShadowDialog.getLatestDialog();
        long end = System.currentTimeMillis() + 10000;
        while (dialog.isShowing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return received;
    }

    @Test
    public void fetchesOnlineList() throws Exception {
        ArrayList<BirthdayImages> list = fetch(base + "/list");
        assertEquals(1, list.size());
        assertEquals(Arrays.asList("u1", "u2", "u3"), list.get(0).getImages());
    }

    @Test
    public void fallsBackToBundledAssetWhenNothingListens() throws Exception {
        // Stopping before the fetch leaves the port closed, so the request fails with a connection
        // error.
        server.stop(0);
        ArrayList<BirthdayImages> list = fetch(base + "/list");
        assertEquals(2, list.size());
        assertEquals(Arrays.asList("assets://frames_full/love_1.png", "assets://frames_full/love_2.png"),
                list.get(1).getImages());
    }

    @Test
    public void firstCategoryWithoutImagesOrMissingKeyGivesNoList() throws Exception {
        assertNull(fetch(base + "/empty"));
        assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());

        // Clearing the toasts keeps the first case's message from satisfying the second check.
        ShadowToast.reset();
        assertNull(fetch(base + "/nodefault"));
        assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());
    }
}
