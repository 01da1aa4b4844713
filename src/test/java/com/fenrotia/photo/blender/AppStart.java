/*
 * Runs the nested Screens class through JUnitCore so Robolectric loads the app's manifest. Screens
 * starts each launcher activity, and show() prints its view tree and saves a PNG, with a second
 * tap-and-capture for ChooserActivity. The exit code carries the JUnit outcome.
 */
package com.fenrotia.photo.blender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app under Robolectric the way the system does: every launcher activity of the
 * manifest by its MAIN intent. Prints what each screen shows and writes a screenshot of it to
 * target/. Not a test; run from the project folder with
 * mvn -q test-compile exec:java -Dexec.mainClass=com.fenrotia.photo.blender.AppStart -Dexec.classpathScope=test
 */
public class AppStart {

    public static void main(String[] args) {
        // A -D value is kept; otherwise false is set here, before runClasses creates the runner.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        // Failures are collected in the Result rather than thrown, so their traces are printed
        // here.
        Result result = JUnitCore.runClasses(Screens.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exits with 1 if any failure was recorded, so a calling script sees the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes Canvas drawing produce real pixels; the qualifiers set a 360 x
     * 640 dp screen.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public static class Screens {

        @Test
        @SuppressWarnings("unchecked")
        public void start() throws Exception {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
            // Only this package's MAIN and LAUNCHER activities come back; with none, nothing is
            // shown and the run still succeeds.
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            for (ResolveInfo launcher : launchers) {
                String name = launcher.activityInfo.name;
                Intent intent = new Intent(main).setClassName(pkg, name);
                // setup() brings the activity to resumed and visible; Class.forName fails the test
                // for a manifest class not on the classpath.
                Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), intent).setup().get();
                // E.g. a.b.ChooserActivity gives ChooserActivity, saved as
                // target/ChooserActivity.png.
                String shot = name.substring(name.lastIndexOf('.') + 1);
                show(activity, shot);
                if (activity instanceof ChooserActivity) {
                    // "Mirror" reveals the camera and gallery buttons, which puff in after 500 ms.
                    activity.findViewById(R.id.tvShape).performClick();
                    View camera = activity.findViewById(R.id.cameraCDButton);
                    // Each pass sleeps 20 ms and advances the paused main looper 100 ms, for at
                    // most 100 passes; if the button never settles, the shot is taken anyway.
                    for (int i = 0; i < 100 && !(camera.isShown() && camera.getAlpha() == 1f); i++) {
                        Thread.sleep(20);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    }
                    show(activity, shot + "-after-tap-on-Mirror");
                }
            }
        }

        private static void show(Activity activity, String shot) throws Exception {
            View decor = activity.getWindow().getDecorView();
            System.out.println("== " + shot + " (" + activity.getClass().getName() + ")");
            print(decor, "  ");
            // createBitmap throws if the decor view's width or height is 0.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target", shot + ".png");
            png.getParentFile().mkdirs();
            // PNG is lossless, so the quality of 100 is ignored.
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot: " + png.getPath());
        }

        /** Lists the visible views that have an id or a text, indented by depth. */
        private static void print(View view, String indent) {
            // isShown is false if this view or any ancestor is hidden, so the whole subtree is
            // skipped.
            if (!view.isShown()) {
                return;
            }
            String id = null;
            if (view.getId() != View.NO_ID) {
                try {
                    // Ids with no resource entry throw here; such views are then listed only if
                    // they have text.
                    id = view.getResources().getResourceEntryName(view.getId());
                } catch (Exception e) {
                    id = null;
                }
            }
            CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
            if (id != null || (text != null && text.length() > 0)) {
                System.out.println(indent + view.getClass().getSimpleName()
                        + (id != null ? " #" + id : "") + (text != null && text.length() > 0 ? " \"" + text + "\"" : ""));
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    // Each level down indents two more spaces.
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
