/*
 * Holds a set of colour-adjustment values and turns them into GLSL text. getShaderHeader declares
 * each value as a float constant and appends the helper functions, and getShaderContent calls
 * those helpers on texel in a fixed order. Subclasses fill the protected fields, and the header
 * must come before the content in the shader so the names exist.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.filter;

import android.graphics.Bitmap;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.util.OpenGLESConstants;

public abstract class AbstractFilter implements IFilter
{
    protected float contrast;
    protected float brightness;
    protected float saturation;
    /**
     * Starts at 4 until setSatValue replaces it; the shader text does not include it.
     */
    protected float uSat = 4f;
    protected float vignette;
    protected float redShift;
    protected float greenShift;
    protected float blueShift;
    protected String thumbPath;
    protected String name;
    
    @Override
    public void setSatValue(float sat)
    {
        uSat = sat;
    }
    
    @Override
    public String getName()
    {
        return name;
    }
    
    @Override
    public String getThumbPath()
    {
        // Prefixes the folder to the stored file name, e.g. "a.png" gives "thumbs/filters/a.png".
        return THUMB_PATH + thumbPath;
    }
    
    @Override
    public Bitmap getThumb()
    {
        return null;
    }
    
    @Override
    public String getShaderHeader()
    {
        // Java float concatenation always prints a decimal point, e.g. 1f becomes "1.0", which
        // GLSL reads as a float.
        return "  float brightness=" + brightness + "; \n  float contrast=" + contrast + ";\n  float saturation="
            + saturation + ";\n  float vignette=" + vignette + ";\n  float redShift=" + redShift
            + ";\n  float greenShift=" + greenShift + ";\n  float blueShift=" + blueShift + ";\n"
            + OpenGLESConstants.SHADER_PART_METHOD_CSB + OpenGLESConstants.SHADER_PART_METHOD_VIGNETTE
            + OpenGLESConstants.SHADER_PART_METHOD_COLOR_BALANCE;
    }
    
    @Override
    public String getShaderContent()
    {
        // Expects a texel variable in scope; brightness, saturation and contrast run first, then
        // colour balance, then vignette.
        return " texel = doContrastSaturationBrightness(texel, brightness,saturation,contrast);\n texel = doColorBalance(texel, redShift, greenShift, blueShift);\n texel = doVignette(texel, vignette); \n";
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
    
}
