package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test shadow: RecordingGLES20 plus a device's limits (4096 px textures; 16 for any other, e.g. texture units) and the
 * last float sent to each uniform name. Use @Config(shadows = UniformGLES20.class).
 */
@Implements(GLES20.class)
public class UniformGLES20 extends RecordingGLES20 {
    private static final List<String> NAMES = new ArrayList<>();
    private static final Map<String, Float> FLOATS = new HashMap<>();

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        // Only params[offset] is written. Every query except GL_MAX_TEXTURE_SIZE answers 16.
        params[offset] = pname == GLES20.GL_MAX_TEXTURE_SIZE ? 4096 : 16;
    }

    @Implementation
    protected static synchronized int glGetUniformLocation(int program, String name) {
        // The program argument is ignored, and the location is the name's index in first-seen
        // order. The same name gets the same location for the whole run, because reset() does not
        // clear NAMES.
        if (!NAMES.contains(name)) NAMES.add(name);
        return NAMES.indexOf(name);
    }

    @Implementation
    protected static synchronized void glUniform1f(int location, float x) {
        // Locations this shadow never handed out, such as -1, are ignored.
        if (location >= 0 && location < NAMES.size()) FLOATS.put(NAMES.get(location), x);
    }

    /** The last value sent to the float uniform {@code name}, or null. */
    public static synchronized Float uniform(String name) {
        return FLOATS.get(name);
    }
}
