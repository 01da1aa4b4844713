/*
 * Blender operations with half-effect and camera switches; THUMB_PATH here places their thumbnails
 * under "thumbs/blenders/".
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.blender;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.IOperation;

public interface IBlender extends IOperation {

    String THUMB_PATH = IOperation.THUMB_PATH + "blenders/";

    void setHalfEffect(boolean halfEffect);

    void setCamera(boolean camera);
}
