/*
 * Filter whose adjustment fields keep their default zero, so its shader passes zeros to the
 * helpers; only its fixed thumbnail differs.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.filter;

public class ReturnFilter extends AbstractFilter
{
    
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
    public String getThumbPath()
    {
        return THUMB_PATH + "return.png";
    }
}
