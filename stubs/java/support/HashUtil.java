// Stand-in for the Kotlin data-class hashCode/toString helpers under the name the code uses (support.HashUtil).
package support;

public final class HashUtil {
    private HashUtil() {
    }

    /** One step of a data-class hash: (result + hash(value)) * factor. */
    public static int mixInt(int value, int result, int factor) {
        return (result + Integer.hashCode(value)) * factor;
    }

    /** One step of a data-class hash: (result + hash(value)) * factor. */
    public static int mixLong(int result, int factor, long value) {
        return (result + Long.hashCode(value)) * factor;
    }

    public static StringBuilder startWithLong(String prefix, long value, String next) {
        return new StringBuilder(prefix).append(value).append(next);
    }

    public static StringBuilder startWithTwoInts(int first, int second, String prefix, String middle, String next) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(next);
    }
}
