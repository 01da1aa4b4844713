package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.menu;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

/**
 * Menu entry contract adding an integer command code read through getCmd.
 */
public interface IMenu extends IOperation
{
	String THUMB_PATH="thumbs/menus/";
	public abstract int getCmd();
}
