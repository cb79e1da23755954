// Stand-in for Kotlin's outlined data-class helpers (hashCode mixing, toString building) under the
// name common.HashUtils; only the members this code calls.
package common;

public final class HashUtils {
    private HashUtils() {
    }

    public static int mixDouble(double value, int hash, int multiplier) {
        return (hash + Double.hashCode(value)) * multiplier;
    }

    public static void appendLong(StringBuilder builder, String before, long value, String after) {
        builder.append(before).append(value).append(after);
    }

    public static String finishWithInt(StringBuilder builder, long value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String finishWithLong(long value, String end, StringBuilder builder) {
        return builder.append(value).append(end).toString();
    }

    /** Kotlin's String.plus on a possibly null left side. */
    public static String join(String left, Object right) {
        return left + right;
    }
}
