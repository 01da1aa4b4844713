package com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.part;

import android.content.Intent;
import android.view.ViewGroup;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.PhotoEditorBaseActivity;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PartStickerHelperTest {

    @Test
    public void stickerCategoriesAreLoadedOnceAtStartAndOnEveryReload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoEditorBaseActivity.class)
                .putExtra("INTENT_FILE", new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.jpg"));
        PhotoEditorBaseActivity activity = Robolectric.buildActivity(PhotoEditorBaseActivity.class, intent).setup().get();
        EditorBaseGLSV surface = (EditorBaseGLSV) ((ViewGroup) activity.findViewById(R.id.center_rl)).getChildAt(0);

        PartStickerHelper helper = new PartStickerHelper(activity, surface);
        // stickers.json: two categories of three stickers.
        assertEquals(2, helper.iOperationSticker.size());
        helper.showMenu(null);
        helper.showMenu(null);
        assertEquals(2, helper.iOperationSticker.size());
        assertEquals(3, helper.iOperationSticker.get(1).size());
    }
}
