// Stand-in for androidx.lifecycle's LifecycleEventObserver under its obfuscated name: f(source, event)
// is onStateChanged, reached through the real interface so the served LifecycleRegistry can call it.
package androidx.lifecycle;

public interface s_2 extends LifecycleEventObserver {
    void f(u_2 source, o_2 event);

    @Override
    default void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        f((u_2) source, o_2.of(event));
    }
}
