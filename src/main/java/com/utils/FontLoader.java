/*
 * Loads the bundled TTF from the app's assets into the static font field once, so every later
 * FontLoader reuses that same Typeface.
 */
package com.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class FontLoader {
    public static Typeface font;

    public FontLoader(Context context) {
        Context appContext = context.getApplicationContext();
        AssetManager assets = appContext.getAssets();

        if (font == null) {
            font = Typeface.createFromAsset(assets, "fonts/PoetsenOne-Regular.ttf");
        }
    }
}
