/*
 * Keeps where one image sits on a display and turns that into a transform. The state is a centre
 * offset in pixels from the display centre, x and y scales, an angle in radians, and width and
 * height ratios of drawn size to display size. computeRatio sizes the image for the draw mode,
 * initPos and setPos place or scale it within screen margins and keep touch bounds, and
 * updateMVMatrix folds this into mTRSMatrix for a subclass's draw. After loading, subclasses call
 * computeRatio before initPos; updateWH repeats both when the display size changes.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay;

import android.opengl.Matrix;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.controller.MultiTouchController;

public abstract class Overlay {
    protected static final String TAG = "Overlay";

    /**
     * Read by computeRatio: FIT shows the whole image inside the display, FULL covers the display,
     * and any other value keeps the image's pixel size.
     */
    public final static int DRAW_MODE_FIT = 0;
    public final static int DRAW_MODE_FULL = 1;
    public final static int DRAW_MODE_ORIGINAL = 2;

    public final static int IMAGE_FROM_FILE = 0;
    public final static int IMAGE_FROM_ASSET = 1;
    public final static int IMAGE_FROM_CAMERA = 2;
    public final static int IMAGE_FROM_OTHERS = 9;

    /**
     * setPos rejects a placement that leaves less than this many pixels of the image inside an
     * edge.
     */
    protected final static float SCREEN_MARGIN = 80f;
    protected final static float MIN_OVERLAY_SIZE = 80f;

    /**
     * imageWidth and imageHeight start as the bitmap's pixel size; fit and fill overwrite them
     * with the drawn size, which setPos uses for bounds. widthRatio and heightRatio are drawn size
     * over display size and scale the full-screen quad.
     */
    protected float imageWidth, imageHeight,
            displayWidth, displayHeight,
            widthRatio, heightRatio,
            centerX, centerY,
            scaleX, scaleY,
            angle;
    /**
     * In the same centred pixel coordinates as centerX and centerY; containsPoint tests against
     * them.
     */
    protected float maxX, minX, maxY, minY; // max/min x/y for check touch position
    /**
     * Each one switches its own step of updateMVMatrix; a disabled step leaves that part of the
     * transform as identity.
     */
    protected boolean enableTranslate, enableRotate, enableScale;
    protected int drawMode;
    /**
     * Passed unchanged to the shader as uniforms sX, sY, fW and fH.
     */
    protected float sX;
    protected float sY;
    protected float fW, fH;
    /**
     * mTRSMatrix is the result sent to the shader, mTempMatrix holds a copy for the multiply, and
     * mRotationMatrix holds the rotation alone.
     */
    protected float[] mTRSMatrix = new float[16];
    protected float[] mTempMatrix = new float[16];
    protected float[] mRotationMatrix = new float[16];

    protected String imagePath;
    protected int imgSrc;
    /**
     * While true, the next initPos centres the image at scale 1 and angle 0 instead of keeping the
     * current placement; initPos clears it.
     */
    protected boolean firstLoad;

    public Overlay(String imagePath, int imgSrc,
                   final int displayWidth, final int displayHeight, int drawMode) {
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        this.imagePath = imagePath;
        this.imgSrc = imgSrc;
        this.drawMode = drawMode;
        this.enableTranslate = true;
        this.enableRotate = true;
        this.enableScale = true;
        this.sX = 0;
        this.sY = 0;
        this.fW = 1.0f;
        this.fH = 1.0f;
        this.heightRatio = 1.0f;
        this.widthRatio = 1.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.firstLoad = true;
    }

    public abstract void draw();

    @SuppressWarnings("UnusedDeclaration")
    public float getAngle() {
        return angle;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getDisplayHeight() {
        return displayHeight;
    }

    public float getDisplayWidth() {
        return displayWidth;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getFH() {
        return fH;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getFW() {
        return fW;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public String getImagePath() {
        return imagePath;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMaxY() {
        return maxY;
    }

    public float getMinX() {
        return minX;
    }

    public float getMinY() {
        return minY;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getSX() {
        return sX;
    }

    @SuppressWarnings("UnusedDeclaration")
    public float getSY() {
        return sY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public boolean isEnableRotate() {
        return enableRotate;
    }

    public boolean isEnableScale() {
        return enableScale;
    }

    public boolean isEnableTranslate() {
        return enableTranslate;
    }

    public abstract void load();

    @SuppressWarnings("UnusedDeclaration")
    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setDisplayHeight(float displayHeight) {
        this.displayHeight = displayHeight;
    }

    public void setDisplayWidth(float displayWidth) {
        this.displayWidth = displayWidth;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setEnableRotate(boolean enableRotate) {
        this.enableRotate = enableRotate;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setEnableTranslate(boolean enableTranslate) {
        this.enableTranslate = enableTranslate;
    }

    public void setFH(float fH) {
        this.fH = fH;
    }

    public void setFW(float fW) {
        this.fW = fW;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setSX(float sX) {
        this.sX = sX;
    }

    public void setSY(float sY) {
        this.sY = sY;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public abstract void unload();

    /*====================================
	   Utilities
	 * ==================================*/
    public boolean containsPoint(float x, float y) {
        // Edges count as inside; x and y must be in the centred coordinates of centerX and
        // centerY.
        return x >= minX && x <= maxX && y >= minY && y <= maxY;
    }

    /**
     * Scales the image to cover the display with its aspect kept. Example: display 1080x1920,
     * image 1000x1000: 1920/1080 = 1.78 >= 1.0, so height becomes 1920 and width 1920. That gives
     * widthRatio 1.78 and heightRatio 1, and the sides reach past the display.
     */
    private void computeFillRatio() {
        float tempW, tempH;
        // check for landscape/portrait
        if (displayHeight >= displayWidth) {
            // check outer/inner for fitting
            if (displayHeight / displayWidth >= imageHeight / imageWidth) {
                tempH = displayHeight;
                tempW = tempH * imageWidth / imageHeight;
            } else {
                tempW = displayWidth;
                tempH = tempW * imageHeight / imageWidth;
            }
        } else {
            if (displayWidth / displayHeight >= imageWidth / imageHeight) {
                tempW = displayWidth;
                tempH = tempW * imageHeight / imageWidth;
            } else {
                tempH = displayHeight;
                tempW = tempH * imageWidth / imageHeight;
            }
        }
        widthRatio = tempW / displayWidth;
        heightRatio = tempH / displayHeight;
        imageWidth = tempW;
        imageHeight = tempH;
    }

    /**
     * Scales the image to lie wholly inside the display with its aspect kept. With the same
     * 1080x1920 display and 1000x1000 image, 1.78 >= 1.0 gives width 1080 and height 1080. That
     * gives widthRatio 1 and heightRatio 0.5625, leaving space above and below.
     */
    private void computeFitRatio() {
        float tempW, tempH;
        // check for landscape/portrait
        if (displayHeight >= displayWidth) {
            // check outer/inner for fitting
            if (displayHeight / displayWidth >= imageHeight / imageWidth) {
                tempW = displayWidth;
                tempH = tempW * imageHeight / imageWidth;
            } else {
                tempH = displayHeight;
                tempW = tempH * imageWidth / imageHeight;
            }
        } else {
            if (displayWidth / displayHeight >= imageWidth / imageHeight) {
                tempH = displayHeight;
                tempW = tempH * imageWidth / imageHeight;
            } else {
                tempW = displayWidth;
                tempH = tempW * imageHeight / imageWidth;
            }
        }
        widthRatio = tempW / displayWidth;
        heightRatio = tempH / displayHeight;
        imageWidth = tempW;
        imageHeight = tempH;
    }

    /**
     * The image keeps its pixel size: a 500-wide image on a 1000-wide display gives widthRatio
     * 0.5, and imageWidth is not changed.
     */
    protected void computeOriginalRatio() {
        widthRatio = imageWidth / displayWidth;
        heightRatio = imageHeight / displayHeight;
    }

    protected void computeRatio() {
        // With no image size yet, both ratios fall back to 1 so the quad fills the display, and
        // the divisions by image size in fit and fill are never reached.
        if (imageWidth == 0 || imageHeight == 0) {
            heightRatio = 1;
            widthRatio = 1;
            return;
        }
        if (drawMode == DRAW_MODE_FIT) {
            computeFitRatio();
        } else if (drawMode == DRAW_MODE_FULL) {
            computeFillRatio();
        } else computeOriginalRatio();
    }

    /**
     * Later calls reapply the current centre, scale and angle so bounds follow a new image or
     * display size. If setPos rejects them, placement and bounds stay as they were, while
     * firstLoad is already cleared.
     */
    protected void initPos() {
        float x0, y0, s0, s1, a0;
        s1 = 1.0f;
        if (firstLoad) {
            firstLoad = false;
            angle = 0.0f;
            x0 = 0f;
            y0 = 0f;
            s0 = 1.0f;
            a0 = 0.0f;
        } else {
            x0 = centerX; // current position
            y0 = centerY;
            s0 = scaleX;
            s1 = scaleY;
            a0 = angle;
        }
        // Mode 0 stores centre and scale together.
        setPos(x0, y0, s0, s1, a0, 0);
    }

    /**
     * Returns false and changes nothing, angle included, when less than SCREEN_MARGIN of the image
     * would stay inside an edge. Example: display 1000 wide, drawn width 400 and s0 1 give wO2 =
     * 200; x = 800 gives 600 > 500 - 80 = 420, so it is rejected. Mode 1 stores only the centre,
     * mode 2 only the scale, other modes both. Bounds are still sized with the given s0 and s1.
     */
    protected boolean setPos(float x, float y, float s0, float s1, float a, int mode) {
        // oops image is out of screen surface ==> not update
        float wO2 = imageWidth / 2 * s0;
        float hO2 = imageHeight / 2 * s1;
        if (x - wO2 > displayWidth / 2 - SCREEN_MARGIN) return false;
        if (x + wO2 < SCREEN_MARGIN - displayWidth / 2) return false;
        if (y - hO2 > displayHeight / 2 - SCREEN_MARGIN) return false;
        if (y + hO2 < SCREEN_MARGIN - displayHeight / 2) return false;

        if (mode == 1) {//trans
            centerX = x;
            centerY = y;
        } else if (mode == 2) {// scale
            scaleX = s0;
            scaleY = s1;
        } else {
            centerX = x;
            centerY = y;
            scaleX = s0;
            scaleY = s1;
        }

        // Bounds are taken from the centre after this update, so they follow the new position.
        minX = centerX - wO2;
        minY = centerY - hO2;
        maxX = centerX + wO2;
        maxY = centerY + hO2;

        // Angles within 0.05 rad past a multiple of pi snap to that multiple, so pi stays a half
        // turn.
        if (Math.abs(a % Math.PI) <= 0.05) {
            // Negative angles snap as well: -0.03 % pi is -0.03, so it becomes 0, and 3.17 % pi is
            // about 0.028, so it becomes pi.
            a = (float) (a - a % Math.PI);
        }
        angle = a;
        return true;
    }

    /**
     * Bit 2 of op picks separate x and y scales; otherwise the single scale is used for both axes.
     */
    public boolean setPos(MultiTouchController.PositionAndScale newImgPosAndScale, int op, int mode) {
        return setPos(newImgPosAndScale.getXOff(), newImgPosAndScale.getYOff(),
                (op & 2) != 0 ?
                        newImgPosAndScale.getScaleX() : newImgPosAndScale.getScale(),
                (op & 2) != 0 ?
                        newImgPosAndScale.getScaleY() : newImgPosAndScale.getScale(),
                newImgPosAndScale.getAngle(), mode);
    }

    /**
     * Translate, rotate and scale are each multiplied on the right, so a vertex is scaled first,
     * then rotated, then moved.
     */
    protected void updateMVMatrix() {
        Matrix.setIdentityM(mTRSMatrix, 0);
        if (enableTranslate) {
            float x = centerX;
            float y = centerY;
            // Pixel offsets become clip-space units, which span 2 across the display: centerX 250
            // on width 1000 gives 0.5. Y is negated, so a positive centerY moves toward negative
            // GL y.
            float x0 = x * 2 / displayWidth;
            float y0 = -y * 2 / displayHeight;

            Matrix.translateM(mTRSMatrix, 0, x0, y0, 0f);
        }
        if (enableRotate) {
            // Radians become degrees about -z: angle pi/2 gives 90 degrees.
            Matrix.setRotateM(mRotationMatrix, 0, (float) (180f * angle / Math.PI), 0, 0, -1.0f);
            // multiplyMM's result must not overlap its inputs, so the current matrix is copied
            // first.
            mTempMatrix = mTRSMatrix.clone();
            Matrix.multiplyMM(mTRSMatrix, 0, mTempMatrix, 0, mRotationMatrix, 0);
        }
        if (enableScale) {
            // Sizes the full-screen quad to the drawn size times the user's scale.
            Matrix.scaleM(mTRSMatrix, 0, scaleX * widthRatio, scaleY * heightRatio, 1.0f);
        }
    }

    /**
     * Zero or negative sizes are ignored. Ratios are recomputed from imageWidth and imageHeight,
     * which after fit or fill hold the drawn size with the bitmap's aspect, and initPos reapplies
     * the placement unless firstLoad is set.
     */
    public void updateWH(int w, int h) {
        if (w > 0 && h > 0) {
            displayWidth = w;
            displayHeight = h;
            computeRatio();
            initPos();
        }
    }
}
