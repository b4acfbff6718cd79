/*
 * Builds a staggered set of identical chip flights. Fill in count and animations first, then call
 * createAnimations with the start and end points.
 */
package com.utils;

import android.view.animation.TranslateAnimation;

public final class ChipAnimator {

	public float startX;
	public float startY;
	public float endX;
	public float endY;
	/**
	 * Must hold at least count elements before createAnimations is called.
	 */
	public TranslateAnimation[] animations;

	/**
	 * Delay in ms before the first animation; changing it shifts the whole stagger.
	 */
	public int startOffset = 400;
	public int offsetStep = 40;
	/**
	 * Zero by default, so createAnimations builds nothing until count is set.
	 */
	public int count = 0;

	public ChipAnimator() {
	}

	public final void createAnimations(float startX, float endX, float startY, float endY) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;

		// Each animation starts a little later than the previous one
		int offset = startOffset;
		for (int i = 0; i < count; i++) {
			// The deltas are relative to the view's own position. With fill-after false, the view
			// returns to its start when the animation ends.
			animations[i] = new TranslateAnimation(0, endX - startX, 0, endY - startY);
			animations[i].setFillAfter(false);
			// Each flight lasts 500 ms, so with step 40 the last of three ends at 480 + 500 = 980
			// ms.
			animations[i].setDuration(500);
			animations[i].setStartOffset(offset);
			// With count 3 the offsets are 400, 440 and 480, and the next call begins at 400 again.
			offset += offsetStep;

		}

	}
}
