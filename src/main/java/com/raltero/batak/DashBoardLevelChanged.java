/*
 * Runnable that DashBoardMessageCallback posts to the UI thread. It keeps that callback in this$1.
 */
package com.raltero.batak;

/**
 * The 1061 branch posts this when the response has lc equal to 1.
 */
final class DashBoardLevelChanged implements Runnable
{
    final DashBoardMessageCallback this$1;

    DashBoardLevelChanged(DashBoardMessageCallback callback)
    {
        this$1 = callback;
    }

    @Override
    public final void run()
    {
    }
}
