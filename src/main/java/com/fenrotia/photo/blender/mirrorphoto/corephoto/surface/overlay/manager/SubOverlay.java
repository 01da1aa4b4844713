/*
 * Base for overlays whose image occupies a sub-rectangle of a texture shared with other overlays.
 * A subclass builds its bitmap in createBitmap, the manager picks a position, and load copies the
 * bitmap into the texture at that spot and recycles it. updateParams then passes the rectangle's
 * position and size to the fragment shader as fractions of the texture, together with a background
 * colour, so the shader samples only this overlay's part.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.manager;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;

public class SubOverlay extends OpenGLOverlay {
    private static final String TAG = "SubOverlay";
    protected float bgA;
    protected float bgB;
    protected float bgG;
    protected float bgR;
    protected Bitmap bitmap;
    /**
     * Top-left pixel of this overlay's image inside the shared texture, set by load.
     */
    protected float startX;
    protected float startY;
    /**
     * Size of the shared texture, used to turn pixel positions into 0..1 texture coordinates.
     */
    protected int textureWidth;
    protected int textureHeight;

    public SubOverlay(String imagePath, int displayWidth, int displayHeight, int textureId, int textureWidth, int textureHeight) {
        super(imagePath, displayWidth, displayHeight, textureId);
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    /**
     * The base version returns null, which the managers treat as nothing to place.
     */
    public Rect createBitmap() {
        return null;
    }

    public void load() {
    }

    public void load(int textureHandle, int startX, int startY) {
        Utils.printLog(TAG, "startX:" + startX + "  startY:" + startY);
        // Without a bitmap nothing is uploaded, and position and size stay as they were.
        if (bitmap != null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            // ALPHA_8 rows use one byte per pixel, so unpack alignment is set to 1 for widths not
            // divisible by 4 and then put back to 4, the GL default.
            if (bitmap.getConfig() == Bitmap.Config.ALPHA_8) {
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
                GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, startX, startY, bitmap);
                GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 4);
            } else {
                GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, startX, startY, bitmap);
            }
            // A GL error is logged with a stack trace, but the overlay is still positioned.
            int error = GLES20.glGetError();
            if (error != GLES20.GL_NO_ERROR) {
                Log.e(TAG, "load: texSubImage2D() " + error);
                (new Throwable()).printStackTrace();
            }
            this.startX = startX;
            this.startY = startY;
            widthRatio = imageWidth / displayWidth;
            heightRatio = imageHeight / displayHeight;
            // The bitmap cannot be used after recycle, so createBitmap must run again before the
            // next load.
            bitmap.recycle();
            initPos();
        }
    }

    /**
     * Splits an ARGB int into channels scaled to the 0..1 range, 255 giving 1.0.
     */
    public void setBgColor(int bgColor) {
        // Example: 0x80FF0000 gives A 128/255 ≈ 0.50, R 1.0, G 0.0 and B 0.0. The mask keeps the
        // sign bits from the shift out of the alpha byte.
        bgB = bgColor & 0xff;
        bgG = (bgColor >> 8) & 0xff;
        bgR = (bgColor >> 16) & 0xff;
        bgA = (bgColor >> 24) & 0xff;
        bgB = bgB / 255.0f;
        bgG = bgG / 255.0f;
        bgR = bgR / 255.0f;
        bgA = bgA / 255.0f;
    }

    public void unload() {
    }

    protected void updateParams() {
        super.updateParams();
        // sX, sY, fW and fH describe the sub-rectangle in texture coordinates, and the shader maps
        // coordinate s to sX + s*fW. Example: an image at x=256 in a 1024-wide texture gives sX =
        // 0.25.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sX"), startX / textureWidth);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "sY"), startY / textureHeight);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fW"), imageWidth / textureWidth);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "fH"), imageHeight / textureHeight);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(mProgram, "bgColor"), bgR, bgG, bgB, bgA);
    }
}
