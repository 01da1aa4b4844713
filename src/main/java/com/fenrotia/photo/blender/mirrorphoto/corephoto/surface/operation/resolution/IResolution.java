package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.resolution;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

/**
 * Resolution option contract adding getWHRatio for the width-to-height ratio.
 */
public interface IResolution extends IOperation
{
	String THUMB_PATH="thumbs/resolutions/";
	float getWHRatio();
}
