/*
 * Adds image stickers to an RGBA shared texture, packing each one after the stickers already
 * placed.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.sticker;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.manager.OverlayManager;

public class StickerManager extends OverlayManager {
    Context mContext;

    public StickerManager(int textureId, Context context) {
        super(textureId, context);
        mContext = context;
        textureFormat = GLES20.GL_RGBA;
    }

    public void addOverlay(String assetsPath) {
        StickerOverlay sticker = new StickerOverlay(assetsPath, displayWidth,
                displayHeight, textureId, textureWidth, textureHeight);
        Rect rect = sticker.createBitmap();
        if (rect != null) {
            if (computeBound(rect)) {
                sticker.load(textureHandle, rect.left, rect.top);
                overlays.add(sticker);
            } else {
                // No room left: every sticker is repacked from the origin and placement is tried
                // once more. If it still does not fit, the sticker is not added.
                reload();
                if (computeBound(rect)) {
                    sticker.load(textureHandle, rect.left, rect.top);
                    overlays.add(sticker);
                }
            }
        }
    }
}
