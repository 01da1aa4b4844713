/*
 * Two equal stacked cells are narrowed by padding and staggered so that cell 0 sits on the left
 * border and cell 1, above it, is shifted right.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class R22 extends AbstractGrid{

	public R22() {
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

        float w=1-2*borderWidth-padding;
        // The defaults give cells 0.76 by 0.47, with cell 1 starting at x 0.22 and y 0.51.
        float h=(1-3*borderWidth)/2;

		parts[0]=new RectF(borderWidth,borderWidth,w,h );
		parts[1]=new RectF(padding+borderWidth,2*borderWidth+h,w,h);
		
	}

}
