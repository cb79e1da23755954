// Stand-in for Kotlin's outlined data-class helpers (hashCode mixing, toString building) under the
// name support.HashUtil; only the members this code calls.
package support;

/**
 * Static helpers that fold an int or long into a running hash as (hash + value) * multiplier, and
 * start or extend StringBuilders by appending labels and numbers in argument order.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int mixLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static StringBuilder builderOf(String prefix, long value, String next) {
        return new StringBuilder(prefix).append(value).append(next);
    }

    public static StringBuilder builderOfInts(long first, long second, String prefix, String middle, String next) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(next);
    }

    public static void appendInts(StringBuilder builder, String first, long a, String second, long b) {
        builder.append(first).append(a).append(second).append(b);
    }

    public static StringBuilder startWithLong(String prefix, long value, String next) {
        return new StringBuilder(prefix).append(value).append(next);
    }

    public static StringBuilder startWithTwoInts(long first, long second, String prefix, String middle, String next) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(next);
    }
}
