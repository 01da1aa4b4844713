/*
 * Adds text overlays whose text is rendered with a font from the app's font asset folder and
 * packed into a shared alpha-only texture. The font list is read once in the constructor. Each new
 * overlay uses the font at the index stored in preferences.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.text;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLES20;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.manager.OverlayManager;

import java.io.IOException;

public class TextManager extends OverlayManager {
    private static final String TAG = "TextManager";
    protected String[] fontNames;

    public TextManager(int textureId, Context context) {
        super(textureId, context);
        // Text bitmaps are ALPHA_8, so the shared texture keeps only an alpha channel.
        textureFormat = GLES20.GL_ALPHA;
        try {
            fontNames = context.getAssets().list(AppConstants.FOLDER_FONT);
        } catch (IOException e) {
            // If listing fails, the font list is empty and addTextOverlay adds nothing.
            fontNames = new String[0];
            e.printStackTrace();
        }
    }

    public void addTextOverlay(String text) {
        int fontIdx = CfManager.getInstance().getPrefValue(AppConstants.PREF_DEFAULT_FONT_INDEX, AppConstants.DEFAULT_FONT_INDEX);
        // An index past the end of the font list adds nothing.
        if (fontIdx < fontNames.length) {
            String fontName = fontNames[fontIdx];
            TextOverlay textOverlay = new TextOverlay(context, text, fontName, textureId, displayWidth, displayHeight, textureWidth, textureHeight);
            Rect bitmapRect = textOverlay.createBitmap();
            if (bitmapRect != null) {
                if (computeBound(bitmapRect)) {
                    textOverlay.load(textureHandle, bitmapRect.left, bitmapRect.top);
                    overlays.add(textOverlay);
                } else {
                    // Same retry as for stickers: everything is repacked once, and the text is not
                    // added if it still does not fit.
                    reload();
                    if (computeBound(bitmapRect)) {
                        textOverlay.load(textureHandle, bitmapRect.left, bitmapRect.top);
                        overlays.add(textOverlay);
                    }
                }
            }
        }
    }
}
