package com.fenrotia.photo.blender;

import android.opengl.GLSurfaceView;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Use: {@code GLDriver.render(view, view, w, h)} once the view exists (e.g. after the activity's setup()), then
 * {@code GLDriver.frame(view, view)} after each change; GL work then runs on the test thread.
 * <p>
 * Under Robolectric, setRenderer starts a real GLThread that never gets a surface: the renderer is never called,
 * but queueEvent runnables run on that thread at once (asynchronously). GLDriver stops that thread (queueEvent
 * then only collects runnables), calls the renderer by hand and runs the collected runnables on the test thread.
 */
public final class GLDriver {

    private GLDriver() {
    }

    /** onSurfaceCreated, onSurfaceChanged(w, h) and two frames (CmGLSV's first frame only reports "view ready"). */
    public static void render(GLSurfaceView view, GLSurfaceView.Renderer renderer, int w, int h) {
        // Stopped first, so no event from setup runs on the GLThread at the same time as the calls
        // below.
        stop(view);
        settle(view);
        // GL10 and EGLConfig are null, so a renderer driven here must use GLES20 statics and not
        // these arguments.
        renderer.onSurfaceCreated(null, null);
        settle(view);
        renderer.onSurfaceChanged(null, w, h);
        settle(view);
        frame(view, renderer);
        frame(view, renderer);
    }

    /** Runs pending GL events and main-looper work, then draws one frame and runs what that frame queued. */
    public static void frame(GLSurfaceView view, GLSurfaceView.Renderer renderer) {
        settle(view);
        renderer.onDrawFrame(null);
        settle(view);
    }

    /** Runs queued GL events and posted main-looper work until neither has anything left. */
    public static void settle(GLSurfaceView view) {
        stop(view);
        List<Runnable> queue = queue(view);
        // Looper work can queue GL events and GL events can post to the looper, so both are
        // drained until a pass leaves the queue empty.
        do {
            while (!queue.isEmpty()) {
                Runnable r;
                synchronized (queue) {
                    r = queue.remove(0);
                }
                // Runs outside the lock, since a runnable may queue further events.
                r.run();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!queue.isEmpty());
    }

    /** Ends the view's GLThread (waiting for a running event to finish); later queueEvent calls only collect. */
    public static void stop(GLSurfaceView view) {
        try {
            Object thread = glThread(view);
            // Only a live thread is stopped; later calls find it dead and do nothing.
            if (((Thread) thread).isAlive()) {
                // requestExitAndWait is private to GLSurfaceView's GLThread, hence the reflection.
                // If the Android jar lacks it, this throws IllegalStateException.
                Method exit = thread.getClass().getDeclaredMethod("requestExitAndWait");
                exit.setAccessible(true);
                exit.invoke(thread);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Runnable> queue(GLSurfaceView view) {
        try {
            Object thread = glThread(view);
            // The live list that queueEvent appends to; once the thread is stopped, only settle
            // removes from it.
            Field f = thread.getClass().getDeclaredField("mEventQueue");
            f.setAccessible(true);
            return (List<Runnable>) f.get(thread);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object glThread(GLSurfaceView view) throws Exception {
        // setRenderer sets mGLThread; before that call it is null.
        Field f = GLSurfaceView.class.getDeclaredField("mGLThread");
        f.setAccessible(true);
        Object thread = f.get(view);
        if (thread == null) {
            throw new IllegalStateException("setRenderer was not called on " + view);
        }
        return thread;
    }
}
