// Stand-in for firebase-components' Event (served, but its Publisher and Subscriber declare publish and unsubscribe, which the project's EventBus copy does not implement): an event of one type.
package com.google.firebase.events;

public class Event<T> {
    private final Class<T> type;

    public Event(Class<T> type) {
        this.type = type;
    }

    /** The event's type, which subscribers register for. */
    public Class<T> getType() {
        return type;
    }
}
