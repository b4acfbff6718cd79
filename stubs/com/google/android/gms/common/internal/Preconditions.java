// Stand-in for Play services' Preconditions (play-services-basement is served, but it would also bring its own ConnectionResult, Scope and Status beside the sign-in stand-ins): the null check that com/google/firebase/components/EventBus.java calls.
package com.google.android.gms.common.internal;

public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
