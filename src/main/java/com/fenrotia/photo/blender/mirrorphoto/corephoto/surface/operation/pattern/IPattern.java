package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.pattern;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

/**
 * Pattern operation contract whose texture and thumbnail paths name the same folder, so one image
 * serves both.
 */
public interface IPattern extends IOperation
{
	String TEXTURE_PATH="thumbs/patterns/";
	String THUMB_PATH="thumbs/patterns/";
}
