// Stand-in for firebase-components' Publisher (served, but it declares publish, which the project's EventBus copy does not implement); EventBus publishes nothing.
package com.google.firebase.events;

public interface Publisher {
}
