// Stand-in for androidx.lifecycle's Lifecycle.Event under its obfuscated name: the same events, with
// a mapping from the real enum that the served LifecycleRegistry dispatches.
package androidx.lifecycle;

public enum o_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

    public static o_2 of(Lifecycle.Event event) {
        return valueOf(event.name());
    }
}
