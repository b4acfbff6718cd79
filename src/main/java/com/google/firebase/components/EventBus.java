/*
 * Stores, for each event class, a concurrent map from each handler to the executor it should run
 * on. subscribe adds handlers to that map and getHandlers reads it back for an event. Both methods
 * hold the bus lock, so the outer HashMap is only used under the lock. The inner ConcurrentHashMap
 * views that getHandlers returns can still be iterated after the lock is released.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * Keeps subscribers per event type, each with the executor it is called on.
 */
class EventBus implements Publisher, Subscriber {
    private final Executor defaultExecutor;
    /**
     * Keyed by the exact event class. getHandlers looks up event.getType() directly and never
     * checks superclasses, so a handler subscribed to a supertype is not returned for a subclass
     * event.
     */
    private final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> handlerMap = new HashMap<>();
    Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    /**
     * Used by the two-argument subscribe for every handler registered without its own executor.
     */
    EventBus(Executor executor) {
        this.defaultExecutor = executor;
    }

    /**
     * This returns a view of the concurrent inner map, so iterating it can see subscribers added
     * afterwards. An event type with no subscribers yields an empty set.
     */
    final synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getHandlers(Event<?> event) {
        Map<EventHandler<Object>, Executor> map = this.handlerMap.get(event.getType());
        return map == null ? Collections.emptySet() : map.entrySet();
    }

    @Override
    public final <T> void subscribe(Class<T> type, EventHandler<? super T> subscriber) {
        // Without an explicit executor, the one given at construction is used.
        subscribe(type, this.defaultExecutor, subscriber);
    }

    @Override
    public final synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> subscriber) {
        // All three checks run before any map change, so a null argument throws and leaves the bus
        // unchanged.
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(executor);
        // Each type gets its inner map once. Registering the same subscriber again only replaces
        // its executor.
        if (!this.handlerMap.containsKey(type)) {
            this.handlerMap.put(type, new ConcurrentHashMap<>());
        }
        ((ConcurrentHashMap) this.handlerMap.get(type)).put(subscriber, executor);
    }
}
