/*
 * Sticker overlay whose bitmap comes from a web address or from the app's assets. It is drawn with
 * a shader that reads only its own part of the shared texture. Fully transparent texels are
 * replaced by the background colour set through setBgColor.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.sticker;

import android.graphics.Rect;

import com.fenrotia.photo.blender.effect.utils.Utils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppUtils;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.manager.SubOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLESConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class StickerOverlay extends SubOverlay {
    private static final String TAG = "StickerOverlay";
    /**
     * Maps the quad's 0..1 coordinates into this sticker's sub-rectangle. Only texels with alpha
     * exactly 0 take bgColor, so partly transparent edges keep their own colour.
     */
    public static String SHADER_EDIT_FRAG_TEMPLATE =
            "precision mediump float;\n"
                    + " varying vec2 textureCoordinate;\n"
                    + " uniform sampler2D inputImageTexture;\n"
                    + " uniform vec4 bgColor;\n"
                    + OpenGLESConstants.HEADERS
                    + OpenGLESConstants.SHADER_HEAD_PLACER + "void main() { \n"
                    + "\tfloat coordX= sX+ textureCoordinate.s*fW;\n"
                    + "\tfloat coordY= sY+ textureCoordinate.t*fH;\n"
                    + " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
                    + " alpha = texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
                    + " if(alpha==0.0){texel=bgColor.rgb;alpha=bgColor.a;}\n"
                    + " gl_FragColor= vec4(texel, alpha); \n}\n";

    public StickerOverlay(String imagePath, int displayWidth, int displayHeight, int textureId, int textureWidth, int textureHeight) {
        super(imagePath, displayWidth, displayHeight, textureId, textureWidth, textureHeight);
    }

    public Rect createBitmap() {
        Rect rect = null;
        // A null or empty path returns null, so the manager adds nothing.
        if (imagePath != null && !imagePath.equals("")) {
            // Any path containing "http" is fetched synchronously by Universal Image Loader with a
            // 240x240 target size; all other paths are read from the assets.
            if (imagePath.contains("http")) {
                bitmap = ImageLoader.getInstance().loadImageSync(imagePath, new ImageSize(240, 240));
            } else {
                Utils.trackEvent("TestFunction", "StickerOverlay - "+imagePath);
                bitmap = AppUtils.getInstance().readAssetBitmap(imagePath);
            }
            // If decoding fails, the bitmap is null and rect stays null.
            if (bitmap != null) {
                rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
        }
        return rect;
    }

    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    public void load(int textureHandle, int startX, int startY) {
        super.load(textureHandle, startX, startY);
        // The scale is set after the base load has uploaded and positioned the sticker.
        scaleX = 2.0F;
        scaleY = 2.0F;
    }
}
