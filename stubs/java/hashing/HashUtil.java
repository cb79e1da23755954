// Stand-in for Kotlin's outlined data-class hash step under the name hashing.HashUtil: adds a long's hash,
// then multiplies.
package hashing;

public final class HashUtil {
    private HashUtil() {
    }

    public static int combine(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
