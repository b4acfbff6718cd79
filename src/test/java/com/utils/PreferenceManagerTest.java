/*
 * Tests PreferenceManager.formatChipAmount. Amounts below a million are comma-grouped with their
 * sign. From a million up they are cut, not rounded, to at most two decimals, with a space before
 * M or B, so 1,999,999 gives "1.99 M". Trillions get "T" with no space.
 */
package com.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void chipAmountsAreGroupedBelowAMillionAndCutToTwoDecimalsAbove() {
        assertEquals("999,999", PreferenceManager.formatChipAmount(999999));
        assertEquals("-2,500", PreferenceManager.formatChipAmount(-2500));
        assertEquals("1.99 M", PreferenceManager.formatChipAmount(1999999));
        assertEquals("-1.5 M", PreferenceManager.formatChipAmount(-1500000));
        assertEquals("2.0 B", PreferenceManager.formatChipAmount(2000000000L));
        assertEquals("1.5T", PreferenceManager.formatChipAmount(1500000000000L));
    }
}
