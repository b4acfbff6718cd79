/*
 * Hands a snapshot's text and cover image to DashBoard on the UI thread, and uses them to choose
 * the next step.
 */
package com.raltero.batak;

import android.graphics.Bitmap;

/**
 * Runs from the UI handler after a snapshot read, with its text and cover image.
 */
final class DashBoardSnapshotLoaded implements Runnable
{
    /**
     * This is the enclosing load task. run reads its val$useAlternate flag and its this$0
     * DashBoard.
     */
    final DashBoardSnapshotLoadTask this$1;
    final String val$content;
    final Bitmap val$coverBitmap;

    DashBoardSnapshotLoaded(DashBoardSnapshotLoadTask task, String content, Bitmap coverBitmap)
    {
        this$1 = task;
        val$content = content;
        val$coverBitmap = coverBitmap;
    }

    @Override
    public final void run()
    {
        // Empty content means nothing usable was read, so it resyncs. val$useAlternate is always
        // false, so non-empty content goes to loadDataFromGooglePlay.
        if (val$content.length() > 0)
        {
            if (this$1.val$useAlternate)
            {
                this$1.this$0.updateDataFromGooglePlay(val$content, val$coverBitmap);
                // The progress indicator is hidden only after the update has been applied.
                this$1.this$0.hideProgressDelayed();
                return;
            }
            // Unlike the other two paths, this one returns without calling hideProgressDelayed
            // here.
            this$1.this$0.loadDataFromGooglePlay(val$content, val$coverBitmap);
            return;
        }
        DashBoard.syncSavedGames();
        this$1.this$0.hideProgressDelayed();
    }
}
