// Stand-in for firebase-components' EventHandler (served, but its Publisher and Subscriber declare publish and unsubscribe, which the project's EventBus copy does not implement): a subscriber to one event type.
package com.google.firebase.events;

public interface EventHandler<T> {
}
