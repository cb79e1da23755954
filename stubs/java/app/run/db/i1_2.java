// Stand-in for Jetpack Compose's snapshot mutable state (mutableStateOf's result) under the name
// app.run.db.i1_2: reading it while composing records the composer; setting a different value
// recomposes every root that read it (posted to the main looper).
package app.run.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

public class i1_2 implements z0, MutableState, ErrorHandler {
    private Object value;
    private final Set<g1.t_2> readers = Collections.newSetFromMap(new WeakHashMap<>());

    public i1_2(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        g1.t_2 composer = g1.t_2.getCurrent();
        if (composer != null) {
            synchronized (readers) {
                readers.add(composer);
            }
        }
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        if (Objects.equals(value, newValue)) return;
        value = newValue;
        ArrayList<g1.t_2> toNotify;
        synchronized (readers) {
            toNotify = new ArrayList<>(readers);
        }
        for (g1.t_2 composer : toNotify) {
            Runnable invalidate = composer.onInvalidate;
            if (invalidate != null) invalidate.run();
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
