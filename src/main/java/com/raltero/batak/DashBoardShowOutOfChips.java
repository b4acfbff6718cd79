/*
 * Reaches the dashboard through the callback's this$0 instead of holding the board directly.
 */
package com.raltero.batak;

/**
 * The 2009 branch with arg1 2 posts this to show the out-of-chips dialog on the UI thread.
 */
final class DashBoardShowOutOfChips implements Runnable
{
    final DashBoardMessageCallback this$1;

    DashBoardShowOutOfChips(DashBoardMessageCallback callback)
    {
        this$1 = callback;
    }

    @Override
    public final void run()
    {
        this$1.this$0.showOutOfChipsDialog();
    }
}
