/*
 * A collage cell drawn in DRAW_MODE_FULL with rotation turned off. Its load decodes the image from
 * a file or an asset and records its size. It then uploads the image to unit textureId, frees the
 * bitmap, and runs computeRatio and initPos. Like PartOverlay, it keeps an index and a background
 * colour for callers.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;

public class PartSOverlay extends OpenGLOverlay {
    private int curIndex;
    private int bgColor = 0xFF888888;

    public PartSOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        // The image source is fixed to file at construction.
        super(imagePath, IMAGE_FROM_FILE, displayWidth, displayHeight, textureId, DRAW_MODE_FULL);
        enableRotate = false;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public boolean imageAttached() {
        return (imagePath != null);
    }

    @Override
    public void load() {
        Bitmap bitmap = null;
        // Null or empty paths skip decoding; imgSrc values other than file and asset load nothing.
        if (imagePath != null && !"".equals(imagePath)) {
            if (imgSrc == IMAGE_FROM_FILE) {
                // File images are requested at half the display size; asset images are read
                // without a size.
                bitmap = AppUtils.readFileBitmap(imagePath, (int) displayWidth / 2, (int) displayHeight / 2);
            } else if (imgSrc == IMAGE_FROM_ASSET) {
                bitmap = AppUtils.getInstance().readAssetBitmap(imagePath);
            }
            if (bitmap != null) {
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + textureId, bitmap);
                // Safe to free once loadTexture has copied the pixels into the GL texture.
                bitmap.recycle();
            }
        }
        // Runs whether or not a bitmap was decoded, so the ratios come from whatever sizes are
        // held.
        computeRatio();
        initPos();
    }

    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }
}
