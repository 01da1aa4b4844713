/*
 * Marks an operation as a shape and sets the folder prefix its textures and thumbnails use.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.shape;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

public interface IShape extends IOperation {

    String TEXTURE_PATH = "thumbs/shapes/";
    String THUMB_PATH = "thumbs/shapes/";

}
