// Stand-in for Hilt's EntryPoints.get under a renamed name: hands on to the served dagger.hilt.EntryPoints.
package lookup;

public final class ComponentLookup {
    private ComponentLookup() {
    }

    public static Object get(Object component, Class<?> entryPoint) {
        return dagger.hilt.EntryPoints.get(component, entryPoint);
    }
}
