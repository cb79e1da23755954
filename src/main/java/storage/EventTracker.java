package storage;

/** Receives the chat's events for the app's tracking. */
public interface EventTracker {
}
