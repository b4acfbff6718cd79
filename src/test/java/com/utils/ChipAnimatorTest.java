package com.utils;

import static org.junit.Assert.assertEquals;

import android.view.animation.TranslateAnimation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChipAnimatorTest {

    @Test
    public void chipFlightsAreStaggered() {
        ChipAnimator chips = new ChipAnimator();
        chips.count = 3;
        chips.animations = new TranslateAnimation[3];
        chips.createAnimations(100, 300, 50, 20);
        for (int i = 0; i < 3; i++) {
            assertEquals(500, chips.animations[i].getDuration());
            assertEquals(400 + 40 * i, chips.animations[i].getStartOffset());
        }
    }
}
