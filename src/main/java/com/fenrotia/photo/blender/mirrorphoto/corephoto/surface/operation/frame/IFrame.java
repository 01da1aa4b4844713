package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.frame;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

/**
 * Frame operation contract holding the asset folders for frame thumbnails and overlay textures.
 */
public interface IFrame extends IOperation
{
	String THUMB_PATH="thumbs/frames/";
	String TEXTURE_PATH="textures/frames/";
}
