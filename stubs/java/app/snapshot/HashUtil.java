// Stand-in for Kotlin's outlined data-class hash step under the name app.snapshot.HashUtil: adds a long's
// hash, then multiplies.
package app.snapshot;

public final class HashUtil {
    private HashUtil() {
    }

    public static int combine(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
