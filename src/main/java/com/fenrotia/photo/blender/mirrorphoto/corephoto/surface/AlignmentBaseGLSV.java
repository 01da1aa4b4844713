package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface;

import android.content.Context;

import com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.listener.GLSVListener;

/**
 * Alignment editor surface: the plain editor surface, whose photo can be dragged, scaled and
 * rotated before it is captured.
 */
public class AlignmentBaseGLSV extends EditorBaseGLSV {
    /**
     * Adds no behaviour to EditorBaseGLSV.
     */
    public AlignmentBaseGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }
}
