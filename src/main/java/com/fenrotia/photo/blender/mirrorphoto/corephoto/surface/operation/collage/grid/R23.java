/*
 * Two cells sit side by side, each shortened by padding, with the right cell raised by padding.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R23 extends AbstractGrid {

	public R23() {
		super(2);
	}

    @Override
    public String getCategoryImageUrl() {
        return null;
    }

    @Override
    public String getCategoryName() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
	public void updateParts() {
		float w=(1-3*borderWidth)/2;
		// The defaults give 0.47 by 0.76: cell 0 covers y 0.02 to 0.78, and cell 1, at x 0.51,
		// covers y 0.22 to 0.98.
		float h=1-2*borderWidth-padding;
		
		parts[0]=new RectF(borderWidth,borderWidth,w,h);
		parts[1]=new RectF(2*borderWidth+w,padding+borderWidth,w,h);
		
	}

}
