package com.fenrotia.photo.blender.mirrorphoto.corephoto;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrotia.photo.blender.GLDriver;
import com.fenrotia.photo.blender.R;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.helper.PhotoEditorBaseHelper;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.EditorBaseGLSV;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Test helper: starts an editor the way its starter does and drives its menus and GL surface. */
public class EditorKit extends ScreenKit {
    public final EditorBaseGLSV surface;

    private EditorKit(Activity activity) {
        super(activity);
        surface = surface(activity);
    }

    public static Intent intent(Class<? extends Activity> c, File out, boolean doneToFinish, File... in) {
        // The inputs go as a File array, the output as one File.
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("INTENT_FILE", out)
                .putExtra("INTENT_FILES", in).putExtra("INTENT_DONE_TO_FINISH", doneToFinish);
    }

    /** Starts the editor and runs its surface at w x h. */
    public static EditorKit start(Intent intent, int w, int h) {
        // The app's home screen sets the image loader up before any editor opens.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
        EditorKit kit = new EditorKit(launch(intent).get());
        // Sized before the first idle so queued GL work sees the surface size.
        GLDriver.render(kit.surface, kit.surface, w, h);
        kit.idle();
        return kit;
    }

    /** The editor's GL surface, which its helper puts in the centre panel. */
    public static EditorBaseGLSV surface(Activity activity) {
        EditorBaseGLSV surface = find(activity.findViewById(R.id.center_rl), EditorBaseGLSV.class);
        // Fails here rather than with a null later.
        if (surface == null) throw new AssertionError("no GL surface");
        return surface;
    }

    /** Lets animations end, runs queued GL work and draws a frame. */
    @Override
    public void idle() {
        // 400 ms covers the editor's animations.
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
            // Labels are matched exactly, as shown.
            if (name.equals(((TextView) row.findViewById(R.id.operation_tv)).getText().toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no menu " + name);
    }
}
