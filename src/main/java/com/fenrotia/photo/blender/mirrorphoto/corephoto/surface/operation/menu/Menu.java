/*
 * Menu entry that stores a name, thumbnail path, category URL and command code from the
 * constructor and returns them unchanged. It has no shader text, textures or thumbnail bitmap.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu;

import android.graphics.Bitmap;

public class Menu implements IMenu
{
    private String name;
    private String thumbPath;
    private int cmd;
    private String categoryUrl;
    
    /**
     * Argument order is name, thumbPath, categoryUrl, cmd, unlike the field order.
     */
    public Menu(String name, String thumbPath, String categoryUrl, int cmd)
    {
        this.name = name;
        this.thumbPath = thumbPath;
        this.cmd = cmd;
        this.categoryUrl = categoryUrl;
    }
    
    @Override
    public String getName()
    {
        return name;
    }
    
    @Override
    public String getCategoryName()
    {
        return null;
    }
    
    @Override
    public String getCategoryImageUrl()
    {
        // The only category value here that is not null.
        return categoryUrl;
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
    public String getThumbPath()
    {
        // Returned as given without IMenu.THUMB_PATH, so the constructor argument must already
        // hold the full path.
        return thumbPath;
    }
    
    public int getCmd()
    {
        return cmd;
    }
    
}
