package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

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
class o implements com.google.firebase.a.c, com.google.firebase.a.d {
    private final Executor c;
    private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.a.b<Object>, Executor>> b = new HashMap();
    Queue<com.google.firebase.a.a<?>> a = new ArrayDeque();

    o(Executor executor) {
        this.c = executor;
    }

    /**
     * This returns a view of the concurrent inner map, so iterating it can see subscribers added
     * afterwards. An event type with no subscribers yields an empty set.
     */
    final synchronized Set<Map.Entry<com.google.firebase.a.b<Object>, Executor>> a(com.google.firebase.a.a<?> event) {
        Map map;
        map = (Map) this.b.get(event.a);
        return map == null ? Collections.emptySet() : map.entrySet();
    }

    @Override
    public final <T> void a(Class<T> type, com.google.firebase.a.b<? super T> subscriber) {
        // Without an explicit executor, the one given at construction is used.
        a(type, this.c, subscriber);
    }

    @Override
    public final synchronized <T> void a(Class<T> type, Executor executor, com.google.firebase.a.b<? super T> subscriber) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(executor);
        // Each type gets its inner map once. Registering the same subscriber again only replaces
        // its executor.
        if (!this.b.containsKey(type)) {
            this.b.put(type, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.b.get(type)).put(subscriber, executor);
    }
}
