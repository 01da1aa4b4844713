package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.fenrotia.photo.blender.GLDriver;
import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.RecordingGLES20;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Test helper: starts an editor the way its starter does and drives its menus and GL surface. */
public class EditorKit {
    public final Activity activity;
    public final EditorBaseGLSV surface;

    private EditorKit(Activity activity) {
        this.activity = activity;
        surface = (EditorBaseGLSV) ((ViewGroup) activity.findViewById(R.id.center_rl)).getChildAt(0);
    }

    /** A small JPEG of one colour. */
    public static File photo(File dir, String name, int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    public static Intent intent(Class<? extends Activity> c, File out, boolean doneToFinish, File... in) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("INTENT_FILE", out)
                .putExtra("INTENT_FILES", in).putExtra("INTENT_DONE_TO_FINISH", doneToFinish);
    }

    /** Starts the editor and runs its surface at w x h. */
    public static EditorKit start(Intent intent, int w, int h) {
        RecordingGLES20.reset();
        // The app's home screen sets the image loader up before any editor opens.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) classOf(intent);
        EditorKit kit = new EditorKit(Robolectric.buildActivity(c, intent).setup().get());
        GLDriver.render(kit.surface, kit.surface, w, h);
        kit.idle();
        return kit;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets animations end, runs queued GL work and draws a frame. */
    public void idle() {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        GLDriver.frame(surface, surface);
    }

    public PhotoEditorBaseHelper helper() {
        return ((PhotoEditorBaseActivity) activity).helper;
    }

    /** Clicks the menu-bar entry labelled with the string {@code nameRes}. */
    public void menu(int nameRes) {
        menu(activity.getString(nameRes));
    }

    /** Clicks the menu-bar entry labelled {@code name}. */
    public void menu(String name) {
        ViewGroup rows = rows(activity.findViewById(R.id.menus_ll));
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.operation_tv)).getText().toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no menu " + name);
    }

    /** Clicks entry {@code index} of the open operation list or grid. */
    public void op(int index) {
        View panel = activity.findViewById(R.id.operations_ll);
        GridView grid = (GridView) panel.findViewById(R.id.ops_gv);
        if (grid != null) {
            grid.performItemClick(null, index, index);
        } else {
            rows(panel).getChildAt(index).performClick();
        }
        idle();
    }

    public void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The fragment shader linked last. */
    public static String lastFragment() {
        List<String> f = RecordingGLES20.fragmentSources();
        return f.get(f.size() - 1);
    }

    private static ViewGroup rows(View root) {
        HorizontalScrollView hsv = find(root, HorizontalScrollView.class);
        if (hsv == null) throw new AssertionError("no list in " + root);
        return (ViewGroup) hsv.getChildAt(0);
    }

    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
