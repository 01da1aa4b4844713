/*
 * Turns a string into an alpha-only bitmap using a chosen asset font, and draws it through a
 * shader that colours it. createBitmap lays the text out centred, no wider than the display, with
 * padding around it, and returns the bitmap bounds for packing. The shader treats any nonzero
 * alpha as text and paints it opaque in the text colour; everything else gets the background
 * colour. Both colours are read from preferences when the overlay is created.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.AppConstants;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.support.CfManager;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.overlay.manager.SubOverlay;
import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

public class TextOverlay extends SubOverlay {
    /**
     * Text pixels come out fully opaque whatever their coverage, so anti-aliased edges become hard
     * edges.
     */
    public static String SHADER_EDIT_FRAG_TEMPLATE =
            "precision mediump float;\n"
                    + " varying vec2 textureCoordinate;\n"
                    + " uniform sampler2D inputImageTexture;\n"
                    + " uniform vec3 textColor;\n"
                    + " uniform vec4 bgColor;\n"
                    + OpenGLESConstants.HEADERS
                    + OpenGLESConstants.SHADER_HEAD_PLACER + "void main() { \n"
                    + "\tfloat coordX= sX+ textureCoordinate.s*fW;\n"
                    + "\tfloat coordY= sY+ textureCoordinate.t*fH;\n"
                    + " alpha = texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
                    + " if(alpha>0.0){texel=textColor; alpha=1.0;}else{texel=bgColor.rgb;alpha=bgColor.a;}\n"
                    + " gl_FragColor= vec4(texel, alpha); \n}\n";
    private Context context;
    private String fontName;
    private String text;
    /**
     * Text colour channels in 0..1 for the textColor uniform. There is no alpha, because text is
     * always drawn opaque.
     */
    private float textB;
    private float textG;
    private float textR;

    public TextOverlay(Context context, String text, String fontName, int textureId, int displayWidth,
                       int displayHeight, int textureWidth, int textureHeight) {
        // Empty image path: the bitmap is drawn from the text, not loaded from a file.
        super("", displayWidth, displayHeight, textureId, textureWidth, textureHeight);
        this.context = context;
        this.text = text;
        setBgColor(CfManager.getInstance().getPrefValue(AppConstants.PREF_TEXT_BG_COLOR, AppConstants.DEFAULT_TEXT_BG_COLOR));
        setTextColor(CfManager.getInstance().getPrefValue(AppConstants.PREF_TEXT_COLOR, AppConstants.DEFAULT_TEXT_COLOR));
        this.fontName = fontName;
    }

    public Rect createBitmap() {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        // SRC mode writes the paint's alpha instead of blending, so drawPaint with alpha 0 clears
        // the whole bitmap to transparent.
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        textPaint.setTextSize(AppConstants.DEFAULT_TEXT_SIZE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(0);
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(),
                AppConstants.FOLDER_FONT + "/" + fontName));
        // Width is capped at the display width, and longer text wraps inside the StaticLayout.
        float measuredWidth = textPaint.measureText(text);
        if (measuredWidth > displayWidth) {
            measuredWidth = displayWidth;
        }
        StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) measuredWidth,
                Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        // Adds 16 px of padding left and right and 8 px top and bottom, matching the translate
        // below. Example: text measuring 300 px in a 60 px high layout gives a 332x76 bitmap.
        bitmap = Bitmap.createBitmap((int) measuredWidth + 32, staticLayout.getHeight() + 16, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPaint(textPaint);
        textPaint.setColor(Color.BLACK);
        // The shader counts any nonzero alpha as text, so a tiny alpha is enough to mark the
        // glyphs.
        textPaint.setAlpha(1);
        canvas.save();
        canvas.translate(16F, 8F);
        staticLayout.draw(canvas);
        canvas.restore();
        // After restore, the clip covers the whole bitmap, so this returns (0, 0, width, height),
        // which computeBound then moves into place.
        return canvas.getClipBounds();
    }

    public String getFontName() {
        return fontName;
    }

    protected String getFragmentShader() {
        return SHADER_EDIT_FRAG_TEMPLATE;
    }

    public String getText() {
        return text;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Splits the RGB bytes of the int into channels scaled by 1/256; the alpha byte is ignored.
     */
    public void setTextColor(int textColor) {
        textB = textColor & 0xff;
        textG = (textColor >> 8) & 0xff;
        textR = (textColor >> 16) & 0xff;
        textB = textB / 256.0f;
        textG = textG / 256.0f;
        textR = textR / 256.0f;
    }

    protected void updateParams() {
        super.updateParams();
        GLES20.glUniform3f(GLES20.glGetUniformLocation(mProgram, "textColor"), textR, textG, textB);
    }
}
