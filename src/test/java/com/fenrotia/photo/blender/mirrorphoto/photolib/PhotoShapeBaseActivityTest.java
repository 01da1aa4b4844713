/*
 * Starts the shape editor with no reachable sticker server and checks that it falls back to the
 * bundled stickers.json. The category count, the first category's name and its sticker count must
 * match the asset. The test polls the main looper until shapeStickers fills or 20 seconds pass. It
 * then idles one more second so that a second load would show as an extra count.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib;

import android.graphics.Color;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.EditorKit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PhotoShapeBaseActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void withoutAServerTheBundledStickerListIsLoadedOnce() throws Exception {
        File in = EditorKit.photo(tmp.getRoot(), "in.jpg", Color.RED);
        PhotoShapeBaseActivity activity = Robolectric.buildActivity(PhotoShapeBaseActivity.class,
                EditorKit.intent(PhotoShapeBaseActivity.class, new File(tmp.getRoot(), "out.jpg"), false, in))
                .setup().get();
        // The sticker request cannot reach its host; Volley reports the error on the main thread.
        long end = System.currentTimeMillis() + 20000;
        // Real time passes between idles so Volley's network thread can fail and post its error to
        // the main thread.
        while (activity.shapeStickers.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // A repeated load during this extra second would make the size differ from the asset's
        // category count.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        JSONArray bundled = new JSONObject(Utils.readFromAssets(activity, "stickers.json")).getJSONArray("category");
        assertEquals(bundled.length(), activity.shapeStickers.size());
        // Only the first category is compared in depth: its name and its sticker count.
        assertEquals(bundled.getJSONObject(0).getString("name"), activity.shapeStickers.get(0).getCategoryName());
        assertEquals(bundled.getJSONObject(0).getJSONArray("sub_category").length(),
                activity.shapeStickers.get(0).getStickers().size());
    }
}
