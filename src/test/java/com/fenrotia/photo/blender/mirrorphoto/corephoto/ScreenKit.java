package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;

import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.RecordingGLES20;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper shared by EditorKit, CameraKit and CollageKit: starting a screen from its intent, its buttons and
 * operation panel, how it hands its file on, and the photo, view, field and touch helpers their tests use.
 */
public abstract class ScreenKit {
    public final Activity activity;

    protected ScreenKit(Activity activity) {
        this.activity = activity;
    }

    /** Lets posted work run and the screen's GL surface catch up. */
    public abstract void idle();

    public void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Clicks entry {@code index} of the open operation list or grid. */
    public void op(int index) {
        View panel = activity.findViewById(R.id.operations_ll);
        // A panel holds either the grid ops_gv or a horizontal list of rows. The grid is clicked
        // by position with no row view.
        GridView grid = (GridView) panel.findViewById(R.id.ops_gv);
        if (grid != null) {
            grid.performItemClick(null, index, index);
        } else {
            rows(panel).getChildAt(index).performClick();
        }
        idle();
    }

    /** The file the finished screen returned with RESULT_OK. */
    public File result() {
        assertTrue(activity.isFinishing());
        // The result must be RESULT_OK with the file in "INTENT_FILE".
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (File) shadowOf(activity).getResultIntent().getSerializableExtra("INTENT_FILE");
    }

    /** The file the screen showed in {@code gallery}, after finishing itself. */
    public File shown(Class<?> gallery) {
        return shown(activity, gallery);
    }

    public static File shown(Activity activity, Class<?> gallery) {
        assertTrue(activity.isFinishing());
        // Robolectric removes the intent from the queue when it is read, so a second call sees the
        // next start or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(gallery.getName(), next.getComponent().getClassName());
        return (File) next.getSerializableExtra("INTENT_FILE");
    }

    /** Builds and sets up the activity the intent names, with the shaders recorded so far cleared. */
    @SuppressWarnings("unchecked")
    protected static ActivityController<? extends Activity> launch(Intent intent) {
        // Cleared first, so lastFragment and deletedTextures reflect only the screen being
        // started.
        RecordingGLES20.reset();
        try {
            // The intent must name a component, since the class is loaded from it.
            return Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A small photo of one colour: PNG if the name ends in .png, else JPEG. */
    public static File photo(File dir, String name, int color) throws Exception {
        // A 48×32 bitmap, 3:2 and not square.
        Bitmap b = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The ".png" check is case-sensitive. Any other name, such as ".PNG", is written as
            // JPEG.
            if (name.endsWith(".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                // The quality value of 90 applies only here; PNG is lossless and ignores its 100.
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return f;
    }

    /** The rows of the horizontal list in {@code root} (a menu bar or an operation panel). */
    public static ViewGroup rows(View root) {
        HorizontalScrollView hsv = find(root, HorizontalScrollView.class);
        if (hsv == null) throw new AssertionError("no list in " + root);
        // The scroll view's single child is the row container.
        return (ViewGroup) hsv.getChildAt(0);
    }

    /** The first view of {@code type} in the tree under {@code v}, depth first, or null. */
    public static <T extends View> T find(View v, Class<T> type) {
        // The root itself is checked first, so it can be the match.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The value of field {@code name} of {@code o}, declared in its class or a superclass. */
    @SuppressWarnings("unchecked")
    public static <V> V field(Object o, String name) {
        // Walks from the runtime class up to Object. The nearest declaration wins, so a subclass
        // field hides a superclass field with the same name.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // Unchecked cast. A wrong type only fails with ClassCastException at the caller's
                // assignment.
                return (V) f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Thrown when no class in the chain declares the field.
        throw new IllegalArgumentException(name);
    }

    /** One touch event at view pixel (x, y). */
    public static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time equals event time, with no meta keys pressed. The event is never recycled.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** A tap (down, up) at view pixel (x, y). */
    public static void tap(View v, float x, float y) {
        // Down and up at the same point with no move in between, so the surface sees a tap.
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }
}
