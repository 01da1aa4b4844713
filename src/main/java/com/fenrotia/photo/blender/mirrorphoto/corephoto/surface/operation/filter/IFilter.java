/*
 * Filter operation contract adding a saturation setter and the asset folders for filter thumbnails
 * and textures.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.filter;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

public interface IFilter extends IOperation
{
	
	String THUMB_PATH="thumbs/filters/";
	String TEXTURE_PATH="textures/filters/";
	void setSatValue(float sat);
}
