// Stand-in for firebase-components' Publisher (shrunk to com.google.firebase.a.c; not served); o.java publishes nothing.
package com.google.firebase.a;

public interface c {
}
