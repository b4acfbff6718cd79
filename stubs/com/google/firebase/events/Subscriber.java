// Stand-in for firebase-components' Subscriber (served, but it declares unsubscribe, which the project's EventBus copy does not implement): registers handlers per event type.
package com.google.firebase.events;

import java.util.concurrent.Executor;

public interface Subscriber {
    <T> void subscribe(Class<T> type, EventHandler<? super T> handler);

    <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
