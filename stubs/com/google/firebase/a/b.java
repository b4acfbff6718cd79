// Stand-in for firebase-components' EventHandler (shrunk to com.google.firebase.a.b; not served): a subscriber to one event type.
package com.google.firebase.a;

public interface b<T> {
}
