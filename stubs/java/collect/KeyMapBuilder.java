// Stand-in for Dagger's MapBuilder under a renamed name: collects entries in order; build refuses a
// key given twice when asked to check.
package collect;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyMapBuilder {
    private final Map<Object, Object> entries;
    private boolean duplicate;

    public KeyMapBuilder(int expectedSize) {
        entries = new LinkedHashMap<>(Math.max(16, expectedSize * 2));
    }

    public KeyMapBuilder put(Object key, Object value) {
        if (entries.put(key, value) != null) {
            duplicate = true;
        }
        return this;
    }

    public KeyMap build(boolean checkDuplicates) {
        if (checkDuplicates && duplicate) {
            throw new IllegalArgumentException("Multiple entries with the same key");
        }
        return new KeyMap(entries);
    }
}
