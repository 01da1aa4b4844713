/*
 * Packs overlay bitmaps into one shared OpenGL texture and keeps the list of overlays drawn from
 * it. initTexture must run first: it sizes and creates the texture and resets the packing cursor,
 * which computeBound then advances row by row as each bitmap is placed. Subclasses create an
 * overlay, ask computeBound for a spot and upload its bitmap there. When space runs out, reload
 * resets the cursor and repacks every overlay from the origin. draw renders in list order, and hit
 * testing walks the same list backwards so the overlay drawn last is found first.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.manager;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.controller.MultiTouchController;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.OpenGLOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.Overlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.text.TextOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLUtils;

import java.util.ArrayList;
import java.util.List;

public class OverlayManager {
    protected static final String TAG = "OverlayManager";
    protected Context context;
    protected int displayHeight;
    protected int displayWidth;
    protected List<Overlay> overlays;
    /**
     * GL name of the shared texture; 0 until initTexture has created one.
     */
    protected int textureHandle;
    protected int textureHeight;
    protected int textureWidth;
    /**
     * Set by subclass constructors before initTexture: GL_RGBA for stickers, GL_ALPHA for text.
     */
    protected int textureFormat;
    /**
     * Offset from GL_TEXTURE0 of the texture unit used when binding the shared texture.
     */
    protected int textureId;

    /**
     * Packing cursor: the tallest rect in the current row, the next free x in that row, and the
     * row's top; together they give where the next row starts.
     */
    protected int curMaxRowHeight = 0;
    protected int curXOffset = 0;
    protected int curYOffset = 0;

    public OverlayManager(int textureId, Context context) {
        this.textureId = textureId;
        this.context = context;
        overlays = new ArrayList<Overlay>();
    }

    // Places the rect in the shared texture, filling rows left to right; returns false when it no longer fits.
    protected boolean computeBound(Rect rect) {
        boolean fits = false;
        int width = rect.width();
        int height = rect.height();
        // First case: the rect fits to the right of the cursor in the current row. If it fits
        // across but not down, the method fails without trying a new row.
        if (textureWidth - curXOffset >= width) {
            if (textureHeight - curYOffset >= height) {
                fits = true;
                rect.left = curXOffset;
                rect.top = curYOffset;
                curXOffset += width;
                if (height > curMaxRowHeight) {
                    curMaxRowHeight = height;
                }
            }
        } else if (textureWidth >= width &&
                textureHeight - curYOffset - curMaxRowHeight >= height) {
            // Second case: start a new row below the tallest rect of the current one. Example with
            // a 1024x1024 texture: after a 300x200 rect at (0,0), an 800x100 rect no longer fits
            // in the 724 px left, so it goes to (0,200), the cursor moves to x=800, y=200 and the
            // row height becomes 100.
            fits = true;
            rect.left = 0;
            rect.top = curYOffset + curMaxRowHeight;
            curXOffset = width;
            curYOffset = curYOffset + curMaxRowHeight;
            curMaxRowHeight = height;
        }
        // The rect is changed only on success, so after a failure it keeps its size for a retry.
        return fits;
    }

    public void draw() {
        for (Overlay overlay : overlays) {
            overlay.draw();
        }
    }

    public Overlay getDraggableObjectAtPoint(MultiTouchController.PointInfo point) {
        int lastIndex;
        float x;
        float y;
        if (overlays != null) {
            lastIndex = overlays.size() - 1;
            // Shifts the touch point so that (0,0) is the display centre before testing overlays.
            x = point.getX() - (displayWidth / 2);
            y = point.getY() - (displayHeight / 2);
            // Walks backwards so the overlay drawn last, which lies on top, is hit first.
            for (int index = lastIndex; index >= 0; index--) {
                Overlay overlay = overlays.get(index);
                if (overlay.containsPoint(x, y)) {
                    return overlay;
                }
            }
            return null;
        }
        return null;
    }

    public void initOpenGL() {
        // Every overlay must be an OpenGLOverlay or the cast throws.
        for (Overlay overlay : overlays) {
            ((OpenGLOverlay) overlay).initOpenGL();
        }
    }

    public void initTexture(int displayWidth, int displayHeight, int maxTextureSize) {
        // Uses half the GL maximum unless that is smaller than the display in either direction.
        // Example with a maximum of 4096: a 1080x1920 display gets 2048x2048, and a 2560x1440
        // display gets 4096x4096.
        this.textureWidth = maxTextureSize / 2;
        textureHeight = maxTextureSize / 2;
        if (this.textureWidth < displayWidth || textureHeight < displayHeight) {
            this.textureWidth = maxTextureSize;
            textureHeight = maxTextureSize;
        }
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
        // Frees the previous texture so that repeated calls do not leave old GL textures behind.
        if (textureHandle != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureHandle}, 0);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureId);
        textureHandle = OpenGLUtils.createTexture(this.textureWidth, textureHeight, textureFormat);
        // A newly created texture holds no overlays, so packing starts again at the origin.
        curXOffset = 0;
        curYOffset = 0;
    }

    /**
     * Repacks every overlay into the texture from the origin. Overlays that no longer fit keep
     * their old placement and are not reloaded.
     */
    public void reload() {
        curYOffset = 0;
        curXOffset = 0;
        curMaxRowHeight = 0;
        for (Overlay overlay : overlays) {
            // Each overlay must be a SubOverlay. A new bitmap is built because load recycles the
            // previous one.
            Rect rect = ((SubOverlay) overlay).createBitmap();
            if (rect != null) {
                // Refreshes the display size so overlays follow any size set by a later
                // initTexture.
                overlay.setDisplayHeight(displayHeight);
                overlay.setDisplayWidth(displayWidth);
                if (computeBound(rect)) {
                    ((SubOverlay) overlay).load(textureHandle, rect.left, rect.top);
                }
            }
        }
    }

    /**
     * Tries to place the given text overlay in the remaining free space; if it does not fit, every
     * overlay is repacked from the origin.
     */
    public void reload(TextOverlay overlay) {
        Rect rect = overlay.createBitmap();
        if (rect != null) {
            if (computeBound(rect)) {
                overlay.load(textureHandle, rect.left, rect.top);
                return;
            }
            reload();
        }
    }

    /**
     * Only drops the overlay from the list; its area in the texture is reused the next time reload
     * repacks.
     */
    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

}
