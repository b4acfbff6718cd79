/*
 * AsyncTask that opens the player's saved-game snapshot with a blocking call, reads its bytes into
 * the board's imageBytes and downloads the cover image when there is one. It then posts the text
 * and bitmap to the board's uiHandler. Failed opens go through resolveSnapshot, and when no
 * snapshot can be read the task calls syncSavedGames and hides progress instead. Every opened
 * snapshot is discarded and closed in the finally block, and onPostExecute hides progress once
 * more on the UI thread.
 */
package com.raltero.batak;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots;

import java.io.IOException;

/**
 * Loads the saved-game snapshot off the UI thread and hands its text and cover to the UI handler.
 */
final class DashBoardSnapshotLoadTask extends AsyncTask
{
    final DashBoard this$0;
    /**
     * Set to false by the only constructor.
     */
    final boolean val$useAlternate;

    DashBoardSnapshotLoadTask(DashBoard board)
    {
        this$0 = board;
        val$useAlternate = false;
    }

    /**
     * The content reaches the board only through imageBytes and the posted
     * DashBoardSnapshotLoaded, not through the return value.
     */
    private Integer loadFromSnapshot()
    {
        // await blocks, so this must stay in doInBackground. The true flag creates the snapshot if
        // it is missing.
        Snapshots.OpenSnapshotResult result = Games.Snapshots.open(DashBoard.googleApiClient, DashBoard.getSnapshotName(), true).await();
        Log.w(DashBoard.logTag, "KKKKKKKK>>> loadFromSnapshot >>> RESULT  >>> " + result.getStatus().getStatusMessage() + " : " + result.getStatus().getStatusCode());
        // This code picks the branch below: 4000, success, or any other status.
        int statusCode = result.getStatus().getStatusCode();
        Bitmap bitmap = null;
        Snapshot snapshot;
        // For status 4000 the code resyncs and hides progress without reading any snapshot.
        if (statusCode == 4000)
        {
            DashBoard.syncSavedGames();
            this$0.hideProgressDelayed();
            // This return comes before the read block, so the finally there never runs and no
            // snapshot is closed on this path.
            snapshot = null;
            return statusCode;
        }
        else if (result.getStatus().isSuccess())
        {
            snapshot = result.getSnapshot();
        }
        else
        {
            Log.e(DashBoard.logTag, "Error while loading: " + result.getStatus().getStatusCode());
            Log.e(DashBoard.logTag, "Error while loading: " + result.getStatus().getStatusMessage());
            // Other non-success codes go to resolveSnapshot. A null result falls through to the
            // resync below.
            snapshot = DashBoard.resolveSnapshot(result, 0);
        }
        // A successful read or an IOException leaves this block early and skips the resync at its
        // end. A null snapshot or any other exception resyncs and hides progress.
        read:
        {
            if (snapshot != null)
            {
                try
                {
                    // The raw bytes are stored on the board before they are decoded.
                    this$0.imageBytes = snapshot.getSnapshotContents().readFully();
                    // The bytes are decoded with the platform default charset.
                    String s = new String(this$0.imageBytes);
                    SnapshotMetadata metadata = snapshot.getMetadata();
                    String coverImageUrl = metadata.getCoverImageUrl();
                    new StringBuilder("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>>  Name : ").append(metadata.getUniqueName());
                    if (coverImageUrl != null)
                    {
                        // The cover is downloaded here, off the UI thread. A null URL leaves the
                        // bitmap null.
                        bitmap = DashBoard.downloadBitmap(coverImageUrl);
                    }
                    new StringBuilder("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>> CoverImage >>> ").append(bitmap);
                    // uiHandler must be set before this task runs. The 100 ms delay defers
                    // delivery to the UI thread.
                    DashBoard.uiHandler.postDelayed(new DashBoardSnapshotLoaded(this, s, bitmap), 100L);
                    // Leaving the block still runs the finally, so the snapshot is closed after
                    // the post.
                    break read;
                }
                catch (IOException exception)
                {
                    Log.e(DashBoard.logTag, "Error while reading Snapshot.", exception);
                    // An IOException skips the resync, so progress stays shown until onPostExecute
                    // hides it.
                    break read;
                }
                catch (Exception exception)
                {
                    // any other failure falls back to a resync below
                }
                finally
                {
                    // Runs on every way out of the try, success included, and releases the
                    // snapshot without saving changes.
                    Games.Snapshots.discardAndClose(DashBoard.googleApiClient, snapshot);
                }
            }
            else
            {
                new StringBuilder("KKKKKKKKKKKKKKK>>> Google Play Service >>> loadFromSnapshot >>>  SnapShot Null : ").append(snapshot);
            }
            DashBoard.syncSavedGames();
            this$0.hideProgressDelayed();
        }
        // Returns the open status code, which onPostExecute does not use.
        return result.getStatus().getStatusCode();
    }

    @Override
    protected final Object doInBackground(Object[] aobj)
    {
        // The params are ignored, and the Integer status is returned as the task's Object result.
        return loadFromSnapshot();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        // Progress is hidden after every run, even when an earlier path already hid it.
        this$0.hideProgressDelayed();
    }
}
