/*
 * Runnable that keeps the board, the snapshot text and the cover bitmap it was built with, and
 * passes the text and bitmap to updateDataFromGooglePlay when run.
 */
package com.raltero.batak;

import android.graphics.Bitmap;

/**
 * Passes snapshot content and cover to updateDataFromGooglePlay on the thread that runs it. val$extra is always
 * null.
 */
final class DashBoardApplyCloudData implements Runnable
{
    final DashBoard val$board;
    final String val$content;
    final String val$extra;
    final Bitmap val$coverBitmap;

    /**
     * Nothing is computed here. The values are only read later, in run.
     */
    DashBoardApplyCloudData(DashBoard board, String content, Bitmap coverBitmap)
    {
        val$board = board;
        val$content = content;
        val$extra = null;
        val$coverBitmap = coverBitmap;
    }

    @Override
    public final void run()
    {
        val$board.updateDataFromGooglePlay(val$content, val$coverBitmap);
    }
}
