// Stand-in for Play services' PendingResult (not served): the in-memory stand-ins finish at once, so await() hands the result back.
package com.google.android.gms.common.api;

public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
