package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.font;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

/**
 * Font operation contract adding access to the font file name used for the asset lookup.
 */
public interface IFont extends IOperation{
	String getFontName();
}
