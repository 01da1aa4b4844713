/*
 * Draws an overlay with the FBO fragment shader and its own transform, where a positive centerY
 * moves the image toward positive GL y and the rotation starts from a half turn. resetPos puts the
 * image back at the centre with scale 1 and angle 0.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay;

import android.opengl.Matrix;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

public class FBOOverlay extends OpenGLOverlay {
    public FBOOverlay(String imagePath, int imgSrc, final int displayWidth, final int displayHeight, int texture, int drawMode) {
        super(imagePath, imgSrc, displayWidth, displayHeight, texture, drawMode);
    }

    @Override
    protected String getFragmentShader() {
        return OpenGLESConstants.SHADER_FBO_FRAG_TEMPLATE;
    }

    /**
     * Setting firstLoad makes initPos drop the current centre, scale and angle in favour of the
     * centred start.
     */
    public void resetPos() {
        firstLoad = true;
        super.initPos();
    }

    @Override
    protected void updateMVMatrix() {
        Matrix.setIdentityM(mTRSMatrix, 0);
        if (enableTranslate) {
            float x = centerX;
            float y = centerY;

            float x0 = x * 2 / displayWidth;
            float y0 = y * 2 / displayHeight;

            Matrix.translateM(mTRSMatrix, 0, x0, y0, 0f);
        }
        if (enableRotate) {
            // Angle 0 gives 180 degrees about -z, a half turn, and angle pi gives 0, the opposite
            // of Overlay.updateMVMatrix.
            Matrix.setRotateM(mRotationMatrix, 0, (float) (180 - 180 * angle / Math.PI), 0, 0, -1.0f);
            mTempMatrix = mTRSMatrix.clone();
            Matrix.multiplyMM(mTRSMatrix, 0, mTempMatrix, 0, mRotationMatrix, 0);
        }
        if (enableScale) {
            Matrix.scaleM(mTRSMatrix, 0, scaleX * widthRatio, scaleY * heightRatio, 1.0f);
        }
    }
}
