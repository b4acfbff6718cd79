package com.raltero.batak;

/**
 * The 2009 branch with arg1 2 posts this to show the out-of-chips dialog on the UI thread.
 */
final class DashBoard$6$1 implements Runnable
{
    final DashBoard$6 this$1;

    DashBoard$6$1(DashBoard$6 callback)
    {
        this$1 = callback;
    }

    @Override
    public final void run()
    {
        this$1.this$0.showOutOfChipsDialog();
    }
}
