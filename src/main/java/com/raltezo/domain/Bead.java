/*
 * A game board piece with an optional bitmap, grid coordinates and a color code. Clearing the
 * bitmap resets the color to "U", and two beads are equal when their x and y match.
 */
package com.raltezo.domain;

import android.graphics.Bitmap;

public class Bead {
	
	private Bitmap bitmap;
	public int x;
	public int y;
	public String color = "U";
	
	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		if(bitmap==null)
		{
			color = "U";
		}
		this.bitmap = bitmap;
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean flag= false;
		if(obj!=null&&obj instanceof Bead)
		{
			Bead bead = (Bead)obj;
			if(bead.x==this.x&&bead.y==this.y){
				flag= true;
			}
		}
		return flag;
	}
	
}
