// Stand-in for firebase-components' Subscriber (shrunk to com.google.firebase.a.d; not served): registers handlers per event type.
package com.google.firebase.a;

import java.util.concurrent.Executor;

public interface d {
    <T> void a(Class<T> type, b<? super T> handler);

    <T> void a(Class<T> type, Executor executor, b<? super T> handler);
}
