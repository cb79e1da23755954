// Stand-in for Kotlin's outlined data-class helpers under the obfuscated name s1.r_2; only the
// hashing and toString members the database rows call, and l, three strings joined.
package s1;

public final class r_2 {
    private r_2() {
    }

    public static int d(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int e(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static StringBuilder s(String prefix, long value, String next) {
        return new StringBuilder(prefix).append(value).append(next);
    }

    public static void x(StringBuilder builder, String first, long a, String second, long b) {
        builder.append(first).append(a).append(second).append(b);
    }

    public static String l(String first, String second, String third) {
        return first + second + third;
    }
}
