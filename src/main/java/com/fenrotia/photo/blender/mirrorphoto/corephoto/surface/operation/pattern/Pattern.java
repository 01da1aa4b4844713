/*
 * Background pattern picked by an integer index. Its shader snippet fills patternTexel with either
 * the solid patternColor or the pattern image read from the texture unit given by textureId. The
 * one-argument constructor uses unit 0.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.pattern;

import android.graphics.Bitmap;

public class Pattern implements IPattern
{
    private int index;
    private int textureId;
    
    public Pattern(int index)
    {
        this(index, 0);
    }
    
    public Pattern(int index, int textureId)
    {
        this.index = index;
        this.textureId = textureId;
    }
    
    @Override
    public String getName()
    {
        return "P-" + index;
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
    public Bitmap getThumb()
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
        // isColor above 0.5 picks the solid colour; otherwise the image repeats four times per
        // axis, e.g. coordinate 0.3 becomes fract(1.2) = 0.2.
        return "if(isColor>0.5){patternTexel=patternColor;}else{patternTexel = texture2D(inputImageTexture" + textureId
            + ", fract(textureCoordinate*4.0)).rgb;}\n";
    }
    
    @Override
    public String[] getTexturePaths()
    {
        // Same file as the thumbnail, e.g. index 5 gives thumbs/patterns/5.jpg.
        return new String[] {TEXTURE_PATH + index + ".jpg"};
    }
    
    @Override
    public int getStartTextureId()
    {
        return textureId;
    }
    
    @Override
    public String getThumbPath()
    {
        return THUMB_PATH + index + ".jpg";
    }
    
}
