/*
 * A Robolectric shadow of GLES20 that keeps a log of shader sources, generated texture names and
 * deleted texture and program names. glCreateShader notes the type of each new shader id.
 * glShaderSource then uses that note to file the text as vertex or fragment source. Tests read the
 * log through copying accessors. All six collections are static and shared by every caller. They
 * are guarded by one lock, the FRAGMENTS list. They keep growing until reset is called, so tests
 * reset before each case they inspect.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test shadow: records every shader source with the type it was created with, the texture names made and the
 * texture and program names deleted. Use @Config(shadows = RecordingGLES20.class).
 */
@Implements(GLES20.class)
public class RecordingGLES20 extends ShadowGLES20 {
    /**
     * Maps each shader id to the type it was created with; glShaderSource reads this to sort
     * sources.
     */
    private static final Map<Integer, Integer> TYPES = new HashMap<>();
    /**
     * Besides holding fragment sources, this list is the single lock object for every collection
     * in the class.
     */
    private static final List<String> FRAGMENTS = new ArrayList<>();
    private static final List<String> VERTICES = new ArrayList<>();
    private static final List<Integer> TEXTURES = new ArrayList<>();
    private static final List<Integer> DELETED_TEXTURES = new ArrayList<>();
    private static final List<Integer> DELETED_PROGRAMS = new ArrayList<>();

    @Implementation
    protected static int glCreateShader(int type) {
        // The id comes from the base shadow, so ids stay distinct, and the entry below can be
        // looked up when the source arrives.
        int id = ShadowGLES20.glCreateShader(type);
        synchronized (FRAGMENTS) {
            TYPES.put(id, type);
        }
        return id;
    }

    @Implementation
    protected static void glShaderSource(int shader, String string) {
        synchronized (FRAGMENTS) {
            // An id not created through this shadow has no type entry; its source falls to the
            // fragment list.
            Integer type = TYPES.get(shader);
            if (type != null && type == GLES20.GL_VERTEX_SHADER) VERTICES.add(string);
            else FRAGMENTS.add(string);
        }
    }

    @Implementation
    protected static void glGenTextures(int n, int[] textures, int offset) {
        // Names are read from the array only after the base shadow has filled it.
        ShadowGLES20.glGenTextures(n, textures, offset);
        synchronized (FRAGMENTS) {
            // Records n names starting at offset; with n=2 and offset 1 it records textures[1] and
            // textures[2].
            for (int i = 0; i < n; i++) TEXTURES.add(textures[offset + i]);
        }
    }

    @Implementation
    protected static void glDeleteTextures(int n, int[] textures, int offset) {
        synchronized (FRAGMENTS) {
            for (int i = 0; i < n; i++) {
                // Name 0 is ignored by GL deletes, so it is not recorded as a deletion.
                if (textures[offset + i] != 0) DELETED_TEXTURES.add(textures[offset + i]);
            }
        }
    }

    @Implementation
    protected static void glDeleteProgram(int program) {
        synchronized (FRAGMENTS) {
            // Program 0 is skipped for the same reason as texture 0.
            if (program != 0) DELETED_PROGRAMS.add(program);
        }
    }

    /** Texture names made and not deleted since the last reset. */
    public static int liveTextures() {
        synchronized (FRAGMENTS) {
            // Works on a copy so the recorded lists stay intact; removeAll drops every copy of a
            // deleted name. For example, made [1,2,3] and deleted [2] gives 2.
            List<Integer> live = new ArrayList<>(TEXTURES);
            live.removeAll(DELETED_TEXTURES);
            return live.size();
        }
    }

    /** The non-zero texture names deleted, in order, one entry per delete. */
    public static List<Integer> deletedTextures() {
        synchronized (FRAGMENTS) {
            // Returns a copy, so the caller can keep it while recording goes on.
            return new ArrayList<>(DELETED_TEXTURES);
        }
    }

    public static List<Integer> deletedPrograms() {
        synchronized (FRAGMENTS) {
            return new ArrayList<>(DELETED_PROGRAMS);
        }
    }

    /**
     * Sources in upload order, as a copy.
     */
    public static List<String> fragmentSources() {
        synchronized (FRAGMENTS) {
            return new ArrayList<>(FRAGMENTS);
        }
    }

    /** The fragment shader sent last. */
    public static String lastFragment() {
        synchronized (FRAGMENTS) {
            // Throws IndexOutOfBoundsException when no fragment source was recorded since the last
            // reset.
            return FRAGMENTS.get(FRAGMENTS.size() - 1);
        }
    }

    public static List<String> vertexSources() {
        synchronized (FRAGMENTS) {
            return new ArrayList<>(VERTICES);
        }
    }

    /**
     * Clears all six collections under the lock so no reader sees a half-cleared state.
     */
    public static void reset() {
        synchronized (FRAGMENTS) {
            TYPES.clear();
            FRAGMENTS.clear();
            VERTICES.clear();
            TEXTURES.clear();
            DELETED_TEXTURES.clear();
            DELETED_PROGRAMS.clear();
        }
    }
}
