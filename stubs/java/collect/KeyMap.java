// Stand-in for the immutable map Dagger's MapBuilder builds, under a renamed name.
package collect;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyMap {
    private final Map<Object, Object> entries;

    KeyMap(Map<Object, Object> entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    public Object get(Object key) {
        return entries.get(key);
    }

    public int size() {
        return entries.size();
    }
}
