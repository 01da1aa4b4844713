/*
 * Concrete filter whose nine constructor arguments fill the inherited fields, so its shader text
 * comes wholly from AbstractFilter.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.filter;

public class Filter extends AbstractFilter
{
    /**
     * thumbPath is a file name, resolved under THUMB_PATH.
     */
    public Filter(float contrast, float brightness, float saturation, float vignette, float redShift, float greenShift,
        float blueShift, String thumbPath, String name)
    {
        this.contrast = contrast;
        this.brightness = brightness;
        this.saturation = saturation;
        this.vignette = vignette;
        this.redShift = redShift;
        this.greenShift = greenShift;
        this.blueShift = blueShift;
        this.thumbPath = thumbPath;
        this.name = name;
    }
    
    @Override
    public String getCategoryName()
    {
        // The category and full-path queries all return null here, so callers must handle null.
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
    
}
