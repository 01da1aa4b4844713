/*
 * An FBO-backed collage piece that is read from a file and given one random pose. load decodes the
 * image, records its size and uploads it to unit textureId. It then frees the bitmap and runs
 * computeRatio and initPos. computeOriginalRatio sets the scale, tilt and centre only on its first
 * run, so later recomputes keep the same pose.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.FBOOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;

public class PartFOverlay extends FBOOverlay {

    public PartFOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        super(imagePath, IMAGE_FROM_FILE, displayWidth, displayHeight, textureId, DRAW_MODE_ORIGINAL);
    }

    /**
     * Guards computeOriginalRatio so the random values are drawn once per instance.
     */
    private boolean isComputed;

    @Override
    protected void computeOriginalRatio() {
        if (!isComputed) {
            widthRatio = imageWidth / displayWidth;
            heightRatio = imageHeight / displayWidth;
            // Scales the image to a third of the display width: displayWidth 1080 and imageWidth
            // 540 give 1080/3/540≈0.667.
            scaleX = scaleY = displayWidth / 3.0f / imageWidth;
            // Tilt is uniform in [-0.125, 0.125).
            angle = (float) (0.25 * Math.random() - 0.125);
            // Math.random()*1.6-0.8 lies in [-0.8, 0.8), so with displayWidth 1080 the centre x
            // lies in [-432, 432).
            centerX = (float) ((Math.random() * 1.6 - 0.8) * displayWidth / 2);
            centerY = (float) ((Math.random() * 1.6 - 0.8) * displayHeight / 2);
            isComputed = true;
        }
    }

    @Override
    public void load() {
        Bitmap bitmap = null;
        if (imagePath != null && !"".equals(imagePath)) {
            if (imgSrc == IMAGE_FROM_FILE) {
                // Asks the reader for half the display size.
                bitmap = AppUtils.readFileBitmap(imagePath, (int) displayWidth / 2, (int) displayHeight / 2);
            } else if (imgSrc == IMAGE_FROM_ASSET) {
                bitmap = AppUtils.getInstance().readAssetBitmap(imagePath);
            }
            if (bitmap != null) {
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                OpenGLUtils.loadTexture(GLES20.GL_TEXTURE0 + textureId, bitmap);
                // The GL texture keeps its own pixel copy, so the bitmap can be freed right after
                // the upload.
                bitmap.recycle();
            }
        }
        // Runs even when no bitmap was decoded, using the sizes already held.
        computeRatio();
        initPos();
    }

}
