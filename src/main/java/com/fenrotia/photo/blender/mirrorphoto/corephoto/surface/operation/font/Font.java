/*
 * Font operation that keeps a font file name and draws its own thumbnail instead of giving a path.
 * getThumb loads the typeface from the assets under fonts/ and paints "Aa" in black on a white
 * square. It adds no shader text or textures, and getName returns an empty string.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.font;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

public class Font implements IFont
{
    private String fontName;
    private Context context;
    
    public Font(String fontName, Context context)
    {
        this.fontName = fontName;
        this.context = context;
    }
    
    public void setFontName(String name)
    {
        this.fontName = name;
    }
    
    public String getFontName()
    {
        return fontName;
    }
    
    @Override
    public String getName()
    {
        return "";
    }
    
    @Override
    public String getCategoryName()
    {
        return null;
    }
    
    @Override
    public String getCategoryImageUrl()
    {
        return null;
    }
    
    @Override
    public String getFullPath()
    {
        return null;
    }
    
    @Override
    public String getShaderHeader()
    {
        return null;
    }
    
    @Override
    public String getShaderContent()
    {
        return null;
    }
    
    @Override
    public String[] getTexturePaths()
    {
        return null;
    }
    
    @Override
    public int getStartTextureId()
    {
        return 0;
    }
    
    @Override
    public String getThumbPath()
    {
        return null;
    }
    
    @Override
    public Bitmap getThumb()
    {
        // RGB_565 has no alpha channel, which suits the fully opaque white background.
        Bitmap thumb = Bitmap.createBitmap(120, 120, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumb);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        String path = "fonts/" + fontName;
        // Reads the asset on every call; fontName must name a file inside the assets fonts folder.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), path);
        paint.setTypeface(typeface);
        paint.setTextSize(60f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // drawPaint fills the whole canvas with the current white colour before the colour
        // switches to black for the text.
        canvas.drawPaint(paint);
        paint.setColor(Color.BLACK);
        // x 20 is where the text starts and y 60 is its baseline, so at size 60 the glyphs sit
        // mostly in the upper half of the 120-pixel square.
        canvas.drawText("Aa", 20f, 60, paint);
        return thumb;
    }
}
