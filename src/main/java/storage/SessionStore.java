package storage;

/**
 * What the chat asks of the app's session: whether a session is active (PRO icon) and whether the
 * subscription is active (the PRO topics gate). The app hands in its own.
 */
public interface SessionStore {
    interface State {
        boolean isActive();
    }

    State getSession();

    State getSubscription();
}
