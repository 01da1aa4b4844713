/*
 * Builds equal-height rows stacked from the low-y border, where each array entry sets how many
 * equal-width cells share that row. The constructor stores the entries in reverse, sizes parts to
 * their sum and then runs updateParts. The reversal puts the caller's first row at the highest y,
 * which the 1 - y in getIndex turns into the smallest input y.
 */
package com.fenrotia.photo.blender.mirrorphoto.corephoto.surface.operation.collage.grid;

import android.graphics.RectF;

public class GeneralFR extends AbstractGrid {

	protected int[] rows;
	
	public GeneralFR(int[] rows) {

		this.rows = new int[rows.length];
		
		int count=0;
		for (int i = 0; i < rows.length; i++) {
			count+=rows[i];
			this.rows[i]=rows[rows.length-i-1];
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

		// E.g. {1, 3} is stored as {3, 1}: the row height is 0.47, giving three cells 0.307 wide
		// at y 0.02, then one cell 0.96 wide at y 0.51.
		float rowHeight=(1-(rows.length+1)*borderWidth)/rows.length;
		int count=0;
		for (int row = 0; row < rows.length; row++) {
			int colCount=rows[row];
			float colWidth=(1-(colCount+1)*borderWidth)/colCount;
			
			final float y=row*rowHeight+(row+1)*borderWidth;
			
			for (int col = 0; col < colCount; col++) {
				final float x=col*colWidth+(col+1)*borderWidth;
				// clamped sizes carry over to the following cells
				if (colWidth<=0) colWidth=0.01f;
				if (rowHeight<=0) rowHeight=0.01f;
				
				parts[count]=new RectF(x, y, colWidth, rowHeight);
				count++;
			}
		}
	}

}
