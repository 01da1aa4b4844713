/*
 * Frame overlay named by a string index that picks both its thumbnail and its texture, e.g. index
 * "3" gives thumbs/frames/3.png and textures/frames/3.png. Its shader snippet blends that texture,
 * bound at unit 1, over texel by the texture's alpha.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.frame;

import android.graphics.Bitmap;

public class Frame implements IFrame
{
    private String index;
    
    public Frame(String index)
    {
        this.index = index;
    }
    
    @Override
    public String getName()
    {
        // Display name built from the index, e.g. "F-3".
        return "F-" + index;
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
        // Samples texture unit 1, matching getStartTextureId. An alpha of 0 keeps the original texel,
        // and 1 replaces it with the frame.
        return " vec3 frame= texture2D(inputImageTexture1, textureCoordinate).rgb;\n float frameAlpha= texture2D(inputImageTexture1, textureCoordinate).a;\n texel= mix(texel, frame, frameAlpha);\r\n";
    }
    
    @Override
    public String[] getTexturePaths()
    {
        // A single texture; its unit comes from getStartTextureId.
        return new String[] {TEXTURE_PATH + index + ".png"};
    }
    
    @Override
    public int getStartTextureId()
    {
        // Fixed at 1, so the inputImageTexture1 name in the snippet must change together with this
        // value.
        return 1;
    }
    
    @Override
    public String getThumbPath()
    {
        return THUMB_PATH + index + ".png";
    }
    
}
