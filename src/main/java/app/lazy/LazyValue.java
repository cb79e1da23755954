/*
 * Lazily computed holder: getValue runs initializer on first use and publishes the result into b
 * with a compare-and-set against the UninitializedValue sentinel. Threads racing on first use may
 * each run the initializer, but all of them return the one stored value.
 */
package app.lazy;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.functions.Function0;

public final class LazyValue implements LazyHolder, Serializable {

    public static final AtomicReferenceFieldUpdater VALUE_UPDATER;

    public volatile Function0 initializer;

    // Looked up by name through VALUE_UPDATER.
    public volatile Object b = UninitializedValue.instance;

    static {
        VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "b");
    }

    @Override
    public final Object getValue() {

        Object answer = this.b;

        if (answer != UninitializedValue.instance) {
            return answer;
        }

        Function0 initializer = this.initializer;
        if (initializer != null) {

            answer = initializer.invoke();
            do {

                // Only the first compare-and-set succeeds, and that thread drops initializer. A
                // losing thread leaves the loop and returns the winner's value from b.
                boolean updateToValue = VALUE_UPDATER.compareAndSet(this, UninitializedValue.instance, answer);
                if (updateToValue) {
                    this.initializer = null;
                    return answer;
                }

            } while (VALUE_UPDATER.get(this) == UninitializedValue.instance);

        }

        return this.b;
    }

    @Override
    public final String toString() {

        Object answer = this.b;
        if (answer != UninitializedValue.instance) {
            answer = String.valueOf(this.getValue());
        } else {
            answer = "Lazy value not initialized yet.";
        }

        return (String) answer;
    }

}
