/*
 * Marks an operation as a sticker; it adds no members of its own.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.sticker;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

public interface ISticker extends IOperation {


}
