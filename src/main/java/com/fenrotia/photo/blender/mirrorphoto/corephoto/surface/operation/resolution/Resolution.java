/*
 * Aspect-ratio option holding a thumbnail file name and a width-to-height ratio. It adds nothing
 * to the shader and returns null for its name and category queries.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.resolution;

import android.graphics.Bitmap;

public class Resolution implements IResolution
{
    private String thumbName;
    private float whRatio;
    
    public Resolution(String thumbName, float whRatio)
    {
        this.whRatio = whRatio;
        this.thumbName = thumbName;
    }
    
    @Override
    public String getName()
    {
        // Null, so any caller showing a label must handle it.
        return null;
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
    public float getWHRatio()
    {
        // Returned unchecked, e.g. 1.5 for a 3:2 shape; zero or negative values pass through.
        return whRatio;
    }
    
    @Override
    public String getThumbPath()
    {
        // thumbName is a file name under thumbs/resolutions/, e.g. "a.png" gives
        // thumbs/resolutions/a.png.
        return THUMB_PATH + thumbName;
    }
    
}
