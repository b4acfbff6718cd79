/*
 * Each timer tick runs on the timer thread. It lowers the board's pendingCount, then posts a UI
 * runnable that either shows the remaining time or finishes the countdown at zero. Progress
 * reaches Playing through its static uiHandler as message 2007, with arg1 telling a tick from the
 * end. Finishing cancels and clears clockTimer, so a new countdown needs a new timer.
 */
package com.raltero.batak;

import android.os.Message;

import com.utils.PreferenceManager;
import com.utils.SoundManager;

import java.util.TimerTask;

/**
 * Timer tick that counts down pendingCount, treated as seconds and shown as mm:ss.
 */
final class DashBoardFreeChipsCountdown extends TimerTask
{
    final DashBoard val$board;

    DashBoardFreeChipsCountdown(DashBoard board)
    {
        val$board = board;
    }

    @Override
    public final void run()
    {
        // The count is lowered on the timer thread and read on the UI thread. This guard keeps it
        // from going below zero here.
        if (val$board.pendingCount > 0)
        {
            val$board.pendingCount--;
        }
        // The UI runnable reads pendingCount when it runs, not when this tick lowered it, so a
        // later tick may already have lowered it further.
        val$board.runOnUiThread(new Runnable() {

            @Override
            public final void run()
            {
                // At zero the countdown ends. Chips become free, a sound plays if enabled, Playing
                // gets arg1 2, and the timer is cancelled so no more ticks run.
                if (val$board.pendingCount <= 0)
                {
                    // countdown finished: free chips are available
                    val$board.pendingCount = 0;
                    val$board.enableVideoButton();
                    SoundManager sounds = val$board.soundManager;
                    try
                    {
                        // Sound plays only when it is enabled in preferences, the app is in the
                        // foreground and the device is unlocked. Any failure here is printed, and
                        // the rest of the finish still runs.
                        if (PreferenceManager.isSound() && SoundManager.isAppInForeground() && !SoundManager.isDeviceLocked())
                        {
                            // Stream 3 is the music stream. The volume is current over max, so 6
                            // of 15 gives 0.4.
                            sounds.volume = (float) sounds.audioManager.getStreamVolume(3) / sounds.audioManager.getStreamMaxVolume(3);
                            // Plays at the same volume on the left and right channels, with
                            // priority 1, no loop and normal rate.
                            SoundManager.soundPool.play(SoundManager.magicFullSound, sounds.volume, sounds.volume, 1, 0, 1.0F);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // When Playing.uiHandler is null the finish message is skipped, but clockTimer
                    // is still cancelled below.
                    if (Playing.uiHandler != null)
                    {
                        Message message = new Message();
                        // 2007 with arg1 2 marks a finished countdown; arg1 1 carries the mm:ss
                        // text.
                        message.what = 2007;
                        message.arg1 = 2;
                        message.obj = "Free Chips";
                        Playing.uiHandler.sendMessage(message);
                    }
                    // Two finishing runnables can be queued before the cancel takes effect. The
                    // second one finds clockTimer already null, so it cancels nothing twice.
                    if (val$board.clockTimer != null)
                    {
                        val$board.clockTimer.cancel();
                        val$board.clockTimer = null;
                    }
                }
                else
                {
                    // With 125 seconds left, this gives 02:05.
                    int minutes = val$board.pendingCount / 60;
                    int seconds = val$board.pendingCount % 60;
                    // Minutes are not capped at 59, so 3700 seconds shows as 61:40.
                    String s = String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
                    if (Playing.uiHandler != null)
                    {
                        Message message = new Message();
                        message.what = 2007;
                        message.arg1 = 1;
                        message.obj = s;
                        Playing.uiHandler.sendMessage(message);
                    }
                }
            }
        });
    }
}
