package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fenrotia.photo.blender.GLDriver;
import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.IntConsumer;

import static com.fenrotia.photo.blender.mirrorphoto.corephoto.EditorKit.surface;
import static com.fenrotia.photo.blender.mirrorphoto.corephoto.ScreenKit.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the collage tests: photos a (red), b (green), c (blue) and the output file in a temporary folder;
 * launching a collage editor, driving its GL surface, menus and touches. Use with
 * {@code @Config(shadows = UniformGLES20.class)} (the fake GL reports 0 texture units, which no collage can work with).
 */
public abstract class CollageKit {
    /**
     * Surface width and height for every collage editor.
     */
    public static final int SIZE = 300;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Made again for each test inside the temporary folder, which the rule deletes afterwards.
     */
    protected File a, b, c, out;

    @Before
    public void photos() throws Exception {
        // Solid ARGB colours so each cell's photo can be told apart.
        a = ScreenKit.photo(tmp.getRoot(), "a.jpg", 0xffff0000);
        b = ScreenKit.photo(tmp.getRoot(), "b.jpg", 0xff00ff00);
        c = ScreenKit.photo(tmp.getRoot(), "c.jpg", 0xff0000ff);
        out = new File(tmp.getRoot(), "out.jpg");
    }

    /**
     * With real graphics, BitmapFactory.decodeFile closes its descriptor through a reflective call that
     * Java 17 refuses without --add-opens; close it through the public API instead.
     */
    @Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
    public static class FdClose {
        @Implementation
        protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws IOException {
            // Null or already-closed descriptors are skipped; closing the stream closes the
            // descriptor.
            if (fd != null && fd.valid()) new FileInputStream(fd).close();
        }
    }

    /** Starts the editor as the app does (INTENT_FILES, INTENT_FILE) and runs its surface at SIZE x SIZE. */
    public static <T extends Activity> T open(Class<T> cls, File[] photos, File output) {
        return cls.cast(EditorKit.start(EditorKit.intent(cls, output, false, photos), SIZE, SIZE).activity);
    }

    public static void frame(Activity activity) {
        EditorBaseGLSV view = surface(activity);
        // Draws one frame without running the main looper.
        GLDriver.frame(view, view);
    }

    /** Clicks row i of the menu bar (rows carry their index as id). */
    public static void menu(Activity activity, int i) {
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.menus_ll);
        // Rows are found by id, so a row's id must equal its index.
        View row = bar.findViewById(i);
        row.performClick();
        settle(activity);
    }

    /** Clicks row i of the open operation list. */
    public static void operation(Activity activity, int i) {
        ((ViewGroup) activity.findViewById(R.id.operations_ll)).findViewById(i).performClick();
        settle(activity);
    }

    /** Lets panel animations end (a panel leaves only when its slide-out is over), then draws a frame. */
    public static void settle(Activity activity) {
        // One second outlasts the slide-out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        frame(activity);
    }

    /** A tap at view pixel (x, y) on the GL surface. */
    public static void tap(Activity activity, float x, float y) {
        ScreenKit.tap(surface(activity), x, y);
        // A frame follows so the tap's effect is drawn.
        frame(activity);
    }

    /** Hands a result to the activity for the last screen it started, as the system would. */
    public static Intent answer(Activity activity, Intent data) {
        // Takes and removes the last request, so each started screen is answered once; with none
        // started this throws.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        frame(activity);
        return started;
    }

    public static Intent fileResult(File f) {
        // Results carry the photo as a File in INTENT_FILE.
        return new Intent().putExtra("INTENT_FILE", f);
    }

    /** Save as the user does, then draw the frame that captures. */
    public static void save(Activity activity) {
        activity.findViewById(R.id.action_done).performClick();
        frame(activity);
        frame(activity);
    }

    /** The photo shown in the collage's cell. */
    public static String path(Activity activity, int cell) {
        // Overlays are kept in cell order.
        List<Overlay> overlays = field(surface(activity), "overlays");
        return overlays.get(cell).getImagePath();
    }

    /** The background draws pattern {@code index} of the surface's list. */
    public static void assertPattern(Activity activity, int index) {
        List patterns = field(surface(activity), "patterns");
        // The background's first operation must be the pattern object itself.
        IOperation[] bg = field(field(surface(activity), "surfaceBgOverlay"), "operations");
        assertSame(patterns.get(index), bg[0]);
    }

    /**
     * The cell menus of a collage opened on {a, null, c}, with its empty cell 1 selected. An empty cell offers
     * background colour, gallery and camera; a full one background colour, change, swap and edit. Cell 1's camera
     * fills it with b; cell 0's editor puts an edited photo there; cell 0's swap and a tap on cell 2 trade the two.
     * Returns the camera's and the editor's intents.
     */
    protected Intent[] cameraEditAndSwap(Activity activity, IntConsumer tapCell) throws Exception {
        // Empty cell 1's menu: 0 background colour, 1 gallery, 2 camera.
        menu(activity, 2);
        Intent camera = answer(activity, fileResult(b));
        assertEquals(CameraBaseActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), path(activity, 1));

        File edited = ScreenKit.photo(tmp.getRoot(), "edited.jpg", 0xffffff00);
        // The caller taps the cell, as it knows the layout's geometry.
        tapCell.accept(0);
        // A full cell's menu: 0 background colour, 1 change, 2 swap, 3 edit.
        menu(activity, 3);
        Intent editor = answer(activity, fileResult(edited));
        assertEquals(PhotoEditorBaseActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(edited.getAbsolutePath(), path(activity, 0));

        // Swap on cell 0; the tap on cell 2 picks its partner.
        menu(activity, 2);
        tapCell.accept(2);
        // Before the swap cell 0 held the edited photo and cell 2 held c.
        assertEquals(c.getAbsolutePath(), path(activity, 0));
        assertEquals(edited.getAbsolutePath(), path(activity, 2));
        return new Intent[]{camera, editor};
    }
}
