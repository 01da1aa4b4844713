package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

/**
 * Texture and shader helpers; call them on the GL thread.
 */
public class OpenGLUtils {
    private static final String TAG = "OpenGLUtils";

    /**
     * Uploads the bitmap to a new 2D texture on the given unit (GL_TEXTURE0 + n) and leaves it bound
     * there. The bitmap is not recycled. Returns the texture name, or -1 when there is no bitmap.
     */
    public static int loadTexture(int unit, Bitmap bitmap) {
        if (bitmap == null) {
            return -1;
        }
        // unit must be GL_TEXTURE0 + n; a bare index such as 1 raises GL_INVALID_ENUM, and the
        // texture then lands on whatever unit was active.
        GLES20.glActiveTexture(unit);
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        bindAndSetParams(GLES20.GL_TEXTURE_2D, textures[0]);
        // Rows of a one-byte alpha mask are not padded to 4 bytes.
        boolean alphaOnly = bitmap.getConfig() == Bitmap.Config.ALPHA_8;
        if (alphaOnly) {
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        if (alphaOnly) {
            // Restores the GL default of 4, so later uploads of padded rows are read as before.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
        }
        return textures[0];
    }

    /**
     * Creates an empty w x h texture of the given format (e.g. GL_RGBA, GL_ALPHA) on the active
     * unit and leaves it bound.
     */
    public static int createTexture(int width, int height, int format) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        bindAndSetParams(GLES20.GL_TEXTURE_2D, textures[0]);
        // A null buffer allocates storage with undefined content. format is passed as both the
        // internal and the pixel format, and ES 2.0 requires the two to match.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format,
                GLES20.GL_UNSIGNED_BYTE, null);
        return textures[0];
    }

    /**
     * Creates the camera's external texture on unit 0, where the camera templates sample it.
     */
    public static int[] createOESTextures() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        // Unit 0 is selected before binding, so the binding lands there whatever unit was active.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        bindAndSetParams(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        return textures;
    }

    /**
     * Linear filtering without mipmaps, with edges clamped. ES 2.0 only samples a non-power-of-two
     * texture under these settings, and an external OES texture accepts no others.
     */
    private static void bindAndSetParams(int target, int texture) {
        GLES20.glBindTexture(target, texture);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * Logs every pending GL error; never throws.
     */
    public static void checkGlError(String op) {
        int error;
        // Bounded, as a lost context can keep reporting an error.
        for (int i = 0; i < 10 && (error = GLES20.glGetError()) != GLES20.GL_NO_ERROR; i++) {
            Log.e(TAG, op + ": glError " + error);
        }
    }

    /**
     * Compiles a shader of the given type; returns 0 (and logs the compiler's message) when it fails.
     */
    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            // The source is logged along with the info log so that the compiler's line numbers can
            // be matched to it.
            Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader) + "\n" + source);
            // Callers get only 0, so the failed shader is deleted here or it would leak.
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
