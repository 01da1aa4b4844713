/*
 * Builds equal-width columns side by side, where each array entry sets how many equal-height cells
 * stack in that column. The constructor copies the entries, sizes parts to their sum and sets
 * borderWidth, then calls updateParts itself, because the counted base constructor would run it
 * while columns is still null.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class GeneralFC extends AbstractGrid {

	protected int[] columns;
	
	public GeneralFC(int[] columns) {

		this.columns = new int[columns.length];
		
		int count=0;
		for (int i = 0; i < columns.length; i++) {
			count+=columns[i];
			this.columns[i]=columns[i];
		}
		borderWidth=0.02f;
		parts=new RectF[count];
		updateParts();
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

		// E.g. {2, 1}: the width is (1 - 3*0.02)/2 = 0.47; column 0 gets cells at y 0.02 and 0.51,
		// and column 1 gets one cell of height 0.96 at x 0.51.
		float colWidth=(1-(columns.length+1)*borderWidth)/columns.length;
		
		int count=0;
		for (int col = 0; col < columns.length; col++) {
			int rowCount=columns[col];
			float rowHeight=(1-(rowCount+1)*borderWidth)/rowCount;
			
			final float x=col*colWidth+(col+1)*borderWidth;
			
			for (int row = 0; row < rowCount; row++) {
				final float y=row*rowHeight+(row+1)*borderWidth;
				// clamped sizes carry over to the following cells
				if (colWidth<=0) colWidth=0.01f;
				if (rowHeight<=0) rowHeight=0.01f;
				
				parts[count]=new RectF(x, y, colWidth, rowHeight);
				count++;
			}
		}
		
		
	}

}
