// Stand-in for the Kotlin data-class hashCode helper under the name the code uses (common.HashUtils).
package common;

public final class HashUtils {
    private HashUtils() {
    }

    /** One step of a data-class hash: (result + hash(value)) * factor. */
    public static int mixDouble(double value, int result, int factor) {
        return (result + Double.hashCode(value)) * factor;
    }

    /** The end of a data-class toString: the last value, the closing text. */
    public static String finishWithInt(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }
}
