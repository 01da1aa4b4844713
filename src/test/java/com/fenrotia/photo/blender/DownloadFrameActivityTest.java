/*
 * Checks DownloadFrameActivity's category list and frame grid: the bundled frames shown when no
 * response is saved, and a saved response under FrameJsonResponce taking their place. It also
 * covers the rules that drop categories and entries and the result a frame tap returns. Network
 * state and saved values are set before launch, as the list is built during setup.
 */
package com.fenrotia.photo.blender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadFrameActivityTest {

    /**
     * Runs before each test; ImageLoader is a process-wide singleton, so any earlier instance is
     * destroyed and it is initialised anew with the default configuration.
     */
    @Before
    public void initImageLoader() {
        // The app initialises universal-image-loader on its home screen, which this test skips.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
    }

    static DownloadFrameActivity launch() {
        DownloadFrameActivity activity = Robolectric.buildActivity(DownloadFrameActivity.class).setup().get();
        // Runs any work the activity posted to the main looper during setup before the test reads
        // the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int gridColor(DownloadFrameActivity activity) {
        // Assumes the grid's background is a ColorDrawable; any other drawable fails the test with
        // a ClassCastException.
        return ((ColorDrawable) ((GridView) activity.findViewById(R.id.gridSticker)).getBackground()).getColor();
    }

    @Test
    public void bundledFramesListCategoryAndFrameReturnsResult90() {
        DownloadFrameActivity activity = launch();
        ListView list = activity.findViewById(R.id.lstSticker);
        GridView grid = activity.findViewById(R.id.gridSticker);
        // The bundled asset has three categories; the second is Love, with two frames.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Love", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvTitle)).getText().toString());
        // The first category is shown before any tap.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(Color.parseColor("#E3F2FD"), gridColor(activity));

        // Selects Love at position 1; idling again runs any work the tap posted before the grid is
        // checked.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(Color.parseColor("#FCE4EC"), gridColor(activity));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(90, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("fullImagePath");
        assertEquals("assets://frames_full/love_2.png", path);
        // The bundled frame is one of the app's own images and loads without a network.
        assertNotNull(ImageLoader.getInstance().loadImageSync(path));
    }

    @Test
    public void savedResponseWinsAndCategoryRulesApply() {
        // No sub_category: skipped. Empty colour code: black grid. Sub-entries that are not
        // objects, or lack a full image, are skipped.
        Utils.saveValue(RuntimeEnvironment.getApplication(), "FrameJsonResponce", "{\"category\":["
                + "{\"name\":\"NoSubs\",\"preview\":\"p0\",\"color_code\":\"FF0000\"},"
                + "{\"name\":\"Plain\",\"preview\":\"p1\",\"color_code\":\"\",\"sub_category\":["
                + "7,{\"preview\":\"a\"},{\"preview\":\"b\",\"full_image\":\"B\"}]}]}");
        // From the saved response only Plain remains, and of its three entries only the last: 7 is
        // not an object and the second has no full_image.
        DownloadFrameActivity activity = launch();
        ListView list = activity.findViewById(R.id.lstSticker);
        GridView grid = activity.findViewById(R.id.gridSticker);
        assertEquals(1, list.getAdapter().getCount());
        // Plain's empty colour code gives black.
        assertEquals(Color.BLACK, gridColor(activity));
        assertEquals(1, grid.getAdapter().getCount());

        // Tapping the same category again must not shift the grid onto stale images.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // After re-tapping Plain, the grid's single entry must still sit at position 0 and return
        // B.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("B", shadowOf(activity).getResultIntent().getStringExtra("fullImagePath"));
    }

    @Test
    public void offlineTheBundledFramesStillShow() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(3, ((ListView) launch().findViewById(R.id.lstSticker)).getAdapter().getCount());
    }

    @Test
    public void emptySavedValueFallsBackToAssetAndEmptyCategoryListShowsNothing() {
        // An empty saved string counts as no response, so the three bundled categories show.
        Utils.saveValue(RuntimeEnvironment.getApplication(), "FrameJsonResponce", "");
        assertEquals(3, ((ListView) launch().findViewById(R.id.lstSticker)).getAdapter().getCount());

        Utils.saveValue(RuntimeEnvironment.getApplication(), "FrameJsonResponce", "{\"category\":[]}");
        DownloadFrameActivity activity = launch();
        // An empty category array leaves both views without any adapter, not with an empty one.
        assertNull(((ListView) activity.findViewById(R.id.lstSticker)).getAdapter());
        assertNull(((GridView) activity.findViewById(R.id.gridSticker)).getAdapter());
    }
}
