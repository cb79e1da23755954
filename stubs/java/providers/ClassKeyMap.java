// Stand-in for Dagger's LazyClassKeyMap under a renamed name: a map keyed by class names, looked up
// with the class itself.
package providers;

import collect.KeyMap;

public final class ClassKeyMap {
    public final KeyMap map;

    public ClassKeyMap(KeyMap map) {
        this.map = map;
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key instanceof Class ? ((Class<?>) key).getName() : key);
    }

    public Object get(Object key) {
        return map.get(key instanceof Class ? ((Class<?>) key).getName() : key);
    }
}
