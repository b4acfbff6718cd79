package com.raltero.batak;

/**
 * The 1061 branch posts this when the response has lc equal to 1.
 */
final class DashBoard$6$2 implements Runnable
{
    final DashBoard$6 this$1;

    DashBoard$6$2(DashBoard$6 callback)
    {
        this$1 = callback;
    }

    @Override
    public final void run()
    {
    }
}
