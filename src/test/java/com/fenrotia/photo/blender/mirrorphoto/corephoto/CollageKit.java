package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenrotia.photo.blender.GLDriver;
import com.fenrotia.photo.blender.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the collage tests: photos, launching an editor, driving its GL surface, menus and touches. */
public final class CollageKit {
    public static final int SIZE = 300;

    private CollageKit() {
    }

    /** A GPU with 16 texture units (the fake GL reports 0, which no collage screen can work with). */
    @Implements(GLES20.class)
    public static class Gles extends ShadowGLES20 {
        @Implementation
        protected static void glGetIntegerv(int pname, int[] params, int offset) {
            params[offset] = pname == GLES20.GL_MAX_TEXTURE_SIZE ? 2048 : 16;
        }
    }

    /**
     * With real graphics, BitmapFactory.decodeFile closes its descriptor through a reflective call that
     * Java 17 refuses without --add-opens; close it through the public API instead.
     */
    @Implements(className = "libcore.io.IoBridge", isInAndroidSdk = false)
    public static class FdClose {
        @Implementation
        protected static void closeAndSignalBlockedThreads(FileDescriptor fd) throws IOException {
            if (fd != null && fd.valid()) new FileInputStream(fd).close();
        }
    }

    public static File photo(File dir, String name, int color) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        File f = new File(dir, name + ".jpg");
        FileOutputStream out = new FileOutputStream(f);
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return f;
    }

    /** Starts the editor as the app does (INTENT_FILES, INTENT_FILE) and runs its surface until the first frame. */
    public static <T extends Activity> T open(Class<T> cls, File[] photos, File output) {
        Context ctx = org.robolectric.RuntimeEnvironment.getApplication();
        if (!ImageLoader.getInstance().isInited()) {
            // HomeBaseActivity does this before any editor opens.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(ctx));
        }
        Intent intent = new Intent(ctx, cls);
        intent.putExtra("INTENT_FILES", photos);
        intent.putExtra("INTENT_FILE", output);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        GLSurfaceView view = surface(activity);
        GLDriver.render(view, (GLSurfaceView.Renderer) view, SIZE, SIZE);
        return activity;
    }

    public static GLSurfaceView surface(Activity activity) {
        ViewGroup center = (ViewGroup) activity.findViewById(R.id.center_rl);
        for (int i = 0; i < center.getChildCount(); i++) {
            if (center.getChildAt(i) instanceof GLSurfaceView) return (GLSurfaceView) center.getChildAt(i);
        }
        throw new AssertionError("no GL surface");
    }

    public static void frame(Activity activity) {
        GLSurfaceView view = surface(activity);
        GLDriver.frame(view, (GLSurfaceView.Renderer) view);
    }

    /** Clicks row i of the menu bar (rows carry their index as id). */
    public static void menu(Activity activity, int i) {
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.menus_ll);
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        frame(activity);
    }

    /** A tap at view pixel (x, y) on the GL surface. */
    public static void tap(Activity activity, float x, float y) {
        GLSurfaceView view = surface(activity);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        frame(activity);
    }

    /** Hands a result to the activity for the last screen it started, as the system would. */
    public static Intent answer(Activity activity, Intent data) {
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        frame(activity);
        return started;
    }

    public static Intent fileResult(File f) {
        return new Intent().putExtra("INTENT_FILE", f);
    }

    /** Save as the user does, then draw the frame that captures. */
    public static void save(Activity activity) {
        activity.findViewById(R.id.action_done).performClick();
        frame(activity);
        frame(activity);
    }

    @SuppressWarnings("unchecked")
    public static <V> V field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (V) f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
