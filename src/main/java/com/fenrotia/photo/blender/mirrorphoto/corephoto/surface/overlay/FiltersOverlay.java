/*
 * Loads an image file, scaled to the display, as a full-cover texture on the overlay's unit. It
 * keeps the texture's name so that the next load deletes it first; load() reads the file and hands
 * the bitmap to load(Bitmap).
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;

public class FiltersOverlay extends OpenGLOverlay {

    /**
     * GL name of the texture this overlay uploaded; 0 means none is held.
     */
    private int loadedTexture = 0;

    public FiltersOverlay(String path, final int displayWidth, final int displayHeight, int texture) {
        super(path, IMAGE_FROM_FILE, displayWidth, displayHeight, texture, DRAW_MODE_FULL);
    }

    @Override
    public void load() {
        Bitmap bitmap = null;
        if (!"".equals(imagePath)) {
            bitmap = AppUtils.readFileBitmap(imagePath, (int) displayWidth,
                    (int) displayHeight);
        }
        load(bitmap);
    }

    public void load(Bitmap bitmap) {
        // The previous texture is deleted before any upload. A null bitmap only clears it, then
        // ratio and position are recomputed from the previous image size.
        if (loadedTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{loadedTexture}, 0);
            loadedTexture = 0;
        }
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();

            loadedTexture = OpenGLUtils.loadTexture(
                    GLES20.GL_TEXTURE0 + textureId, bitmap);

            bitmap.recycle();
        }
        computeRatio();
        initPos();
    }
}
