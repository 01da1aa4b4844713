/*
 * Checks two parts of the sticker feature under Robolectric: that a PartStickerHelper built on a
 * running editor activity's GL surface holds its sticker categories once, even after repeated
 * showMenu calls, and that StickerManager.reload lays stickers out row by row in its texture. The
 * first test starts the activity with an INTENT_FILE extra and takes its surface from the
 * center_rl container. The second reads private state through ScreenKit.field.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import android.content.Intent;
import android.view.ViewGroup;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoEditorBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.ScreenKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.sticker.StickerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PartStickerHelperTest {

    @Test
    public void stickerCategoriesAreLoadedOnceAtStartAndOnEveryReload() {
        // The output file sits in the cache directory and is not created here; only its File is
        // handed to the activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorBaseActivity.class)
                .putExtra("INTENT_FILE", new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.jpg"));
        PhotoEditorBaseActivity activity = Robolectric.buildActivity(PhotoEditorBaseActivity.class, intent).setup().get();
        // The cast takes the first child of center_rl, so the test depends on the GL surface being
        // that container's first child.
        EditorBaseGLSV surface = (EditorBaseGLSV) ((ViewGroup) activity.findViewById(R.id.center_rl)).getChildAt(0);

        PartStickerHelper helper = new PartStickerHelper(activity, surface);
        // stickers.json: two categories of three stickers.
        assertEquals(2, helper.stickerCategories.size());
        // Two showMenu calls with a null argument check that reopening reloads in place: the count
        // stays 2 instead of growing to 4.
        helper.showMenu(null);
        helper.showMenu(null);
        assertEquals(2, helper.stickerCategories.size());
        assertEquals(3, helper.stickerCategories.get(1).size());
    }

    @Test
    public void repackingPutsTheSecondRowRightUnderTheFirst() {
        // App-wide state is set up before StickerManager is built with the application context.
        AppUtils.init(RuntimeEnvironment.getApplication());
        StickerManager manager = new StickerManager(8, RuntimeEnvironment.getApplication());
        // A 128 px texture: four small stickers (32 px) fill the first row, a big one (64 px) starts the second.
        manager.initTexture(128, 128, 256);
        for (int i = 1; i <= 4; i++) manager.addOverlay("images/stickers/small/" + i + ".png");
        manager.addOverlay("images/stickers/big/1.png");
        manager.reload();
        // The private overlays list is read by reflection; the test expects index 4 to be the
        // fifth sticker added, the big one.
        List<Overlay> stickers = ScreenKit.field(manager, "overlays");
        // The four 32 px stickers take 4 * 32 = 128 px, the full texture width, so the 64 px
        // sticker wraps to a new row starting at y = 32, the first row's height.
        assertEquals(32f, (float) ScreenKit.field(stickers.get(4), "startY"), 0f);
    }
}
