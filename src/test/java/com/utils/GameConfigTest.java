/*
 * Tests GameConfig.formatNumber and the scaling of layout sizes from the 720 by 1280 design.
 * GameConfig is one shared instance, so the after-hook puts back the design size and the default
 * locale.
 */
package com.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {

    private final GameConfig config = GameConfig.getInstance();
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreDesignSize() {
        config.designWidth = 720;
        config.designHeight = 1280;
        Locale.setDefault(locale);
    }

    @Test
    public void chipNumbersAreGroupedBelowAMillionAndAbbreviatedFromThere() {
        assertEquals("999,999", config.formatNumber(999999));
        assertEquals("1.23M", config.formatNumber(1234567));
        // Abbreviations keep at least one decimal: 2,000,000 gives "2.0M", not "2M".
        assertEquals("2.0M", config.formatNumber(2000000));
        assertEquals("3.0B", config.formatNumber(3000000000L));
    }

    @Test
    public void abbreviatedNumbersAreKeptWhereTheDeviceWritesADecimalComma() {
        Locale.setDefault(Locale.GERMANY);
        // A German default locale would write 1,5; the result keeps the point.
        assertEquals("1.5M", config.formatNumber(1500000));
    }

    @Test
    public void layoutSizesScaleFromThe720By1280DesignOnTheirOwnAxis() {
        config.designWidth = 1080;
        config.designHeight = 1920;
        assertEquals(150f, config.scaleWidth(100f), 0f);
        assertEquals(75f, config.scaleHeight(50f), 0f);

        config.designWidth = 1000;
        // 1000 / 720 * 100 = 138.9, which the int overload truncates to 138.
        assertEquals(138, config.scaleWidth(100));

        config.designWidth = 0;
        // A width of 0 is taken as unset: scaling returns the input unchanged and designWidth is
        // reset to 720.
        assertEquals(100f, config.scaleWidth(100f), 0f);
        assertEquals(720, config.designWidth);
    }
}
