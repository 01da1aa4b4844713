/*
 * Tests the filters editor started the way a collage slot is edited, with one file as both input
 * and output. One test applies an effect from the menu and checks that the shader wraps the texel
 * in effect(). It then saves and expects the same file back as the result, with no new activity
 * started. The other test opens the menu and compares its rows, name by name, with the effect list
 * from HelperUtils.
 */
package com.fenrotia.photo.blender.mirrorphoto.photolib;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.EditorKit;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.HelperUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.RecordingGLES20;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.UniformGLES20;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UniformGLES20.class)
public class FiltersEditorBaseActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** As Photo2ContainerActivity edits a slot: the slot file is both input and output. */
    private EditorKit start(File slot) {
        // The 64 by 64 size given here is the decoded width the first test checks after saving.
        return EditorKit.start(EditorKit.intent(FiltersEditorBaseActivity.class, slot, true, slot), 64, 64);
    }

    @Test
    public void appliesAnEffectAndReturnsTheFileToItsCaller() throws Exception {
        File slot = EditorKit.photo(tmp.getRoot(), "slot.jpg", Color.RED);
        EditorKit kit = start(slot);
        List effects = HelperUtils.loadEffects(false);
        // Selects the menu entry by the name of the effect at index 2 of the loaded list.
        kit.menu(((IOperation) effects.get(2)).getName());
        assertTrue(RecordingGLES20.lastFragment().contains("texel=effect(texel)"));

        kit.click(R.id.action_done);

        // The slot is overwritten in place, so decoding it shows the editor's 64-pixel-wide
        // output.
        assertEquals(64, BitmapFactory.decodeFile(slot.getPath()).getWidth());
        assertEquals(slot, kit.result());
        // The result goes back to the caller instead of opening the gallery, so no activity start
        // is queued.
        assertNull(shadowOf(kit.activity).getNextStartedActivity());
    }

    @Test
    public void menuHoldsEveryEffectAndNoStickerEntry() throws Exception {
        EditorKit kit = start(EditorKit.photo(tmp.getRoot(), "slot.jpg", Color.RED));
        // Idling after showMenu lets the menu rows be built before they are counted.
        kit.helper().showMenu(null);
        kit.idle();

        List effects = HelperUtils.loadEffects(false);
        ViewGroup rows = EditorKit.rows(kit.activity.findViewById(R.id.menus_ll));
        assertEquals(effects.size(), rows.getChildCount());
        for (int i = 0; i < effects.size(); i++) {
            TextView name = (TextView) rows.getChildAt(i).findViewById(R.id.operation_tv);
            String expected = ((IOperation) effects.get(i)).getName();
            // A null effect name is expected to show as an empty label.
            assertEquals(expected == null ? "" : expected, name.getText().toString());
        }
    }
}
