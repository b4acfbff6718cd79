// Stand-in for firebase-components' Event (shrunk to com.google.firebase.a.a; not served): an event of one type.
package com.google.firebase.a;

public class a<T> {
    /** The event's type, which subscribers register for. */
    public Class<T> a;
}
