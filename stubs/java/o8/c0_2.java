// Stand-in for Play services' Preconditions under its obfuscated name: h = checkNotNull.
package o8;

public final class c0_2 {
    private c0_2() {
    }

    public static <T> T h(T value) {
        return checks.VersionStore.checkNotNull(value);
    }
}
