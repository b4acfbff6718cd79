// Stand-in for firebase-components' Event (served, but its Publisher and Subscriber declare publish and unsubscribe, which the project's EventBus copy does not implement): an event of one type.
package com.google.firebase.events;

public class Event<T> {
    private final Class<T> type;
    private final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    /** The event's type, which subscribers register for. */
    public Class<T> getType() {
        return type;
    }

    public T getPayload() {
        return payload;
    }
}
