/*
 * A collage cell image that can be swapped. computeRatio scales the image so it covers the display
 * with a 10-pixel margin while keeping its aspect ratio, and the scaled size replaces imageWidth
 * and imageHeight. The cell also stores an index and an ARGB background colour for callers.
 * resetPos sets firstLoad again before running the base initPos.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.collage;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;

public class PartOverlay extends OpenGLOverlay {
    private int curIndex;
    /**
     * ARGB, opaque grey by default.
     */
    private int bgColor = 0xFF888888;

    public PartOverlay(String imagePath, int displayWidth, int displayHeight, int textureId) {
        super(imagePath, displayWidth, displayHeight, textureId);
        enableRotate = false;
    }

    @Override
    public void computeRatio() {
        // scale the image to cover the display plus a 10px margin, keeping its aspect ratio
        float newHeight;
        float newWidth;
        // Display 400×600 and image 800×600: 1.5 ≥ 0.75, so newHeight=610,
        // newWidth=800·610/600≈813.3, widthRatio≈2.03 and heightRatio≈1.017. Because the aspect
        // ratio is kept, a second call with the same display gives the same result.
        if (displayHeight >= displayWidth) {
            if (displayHeight / displayWidth >= imageHeight / imageWidth) {
                newHeight = displayHeight + 10.0f;
                newWidth = imageWidth * newHeight / imageHeight;
            } else {
                newWidth = displayWidth + 10.0f;
                newHeight = imageHeight * newWidth / imageWidth;
            }
        } else {
            if (displayWidth / displayHeight >= imageWidth / imageHeight) {
                newWidth = displayWidth + 10.0f;
                newHeight = imageHeight * newWidth / imageWidth;
            } else {
                newHeight = displayHeight + 10.0f;
                newWidth = imageWidth * newHeight / imageHeight;
            }
        }

        widthRatio = newWidth / displayWidth;
        heightRatio = newHeight / displayHeight;
        // The scaled size replaces the source size from here on.
        imageWidth = newWidth;
        imageHeight = newHeight;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getCurIndex() {
        return curIndex;
    }

    @Override
    public String getImagePath() {
        return imagePath;
    }

    /**
     * True for any non-null path, including an empty one.
     */
    public boolean imageAttached() {
        return (imagePath != null);
    }

    public void resetPos() {
        // Set before initPos so the base positioning takes its first-load path again.
        firstLoad = true;
        super.initPos();
    }


    public void setBgColor(int color) {
        bgColor = color;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    @Override
    public void setImagePath(final String imagePath) {
       // Only stores the path; nothing is decoded or uploaded until the next load.
       this.imagePath = imagePath;
    }

}
