/*
 * Bundles a text alignment with a size and visibility flag; the aligning constructor sets size 150
 * and visible.
 */
package com.utils;

import android.graphics.Paint;

public final class AlignedTextStyle {

	Paint.Align align;
	float textSize;
	boolean visible;
	
	public AlignedTextStyle(){
	}

	public AlignedTextStyle(Paint.Align align) {
		this.align = align;
		this.textSize = 150;
		this.visible = true;
	}
}
