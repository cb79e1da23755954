// Stand-in for Kotlin's outlined data-class helpers under the obfuscated name j6.a_2; only the
// hashing and toString members the database rows call, and u, Compose's outlined node set-up (the
// compound key hash's setter, then the node's init block).
package j6;

public final class a_2 {
    private a_2() {
    }

    public static int i(double value, int hash, int multiplier) {
        return (hash + Double.hashCode(value)) * multiplier;
    }

    public static void x(StringBuilder builder, String before, long value, String after) {
        builder.append(before).append(value).append(after);
    }

    public static String p(long value, String end, StringBuilder builder) {
        return builder.append(value).append(end).toString();
    }

    /** The id "run_" + n of a spoken utterance: prefix then number. */
    public static String n(int value, String prefix) {
        return prefix + value;
    }

    public static void u(int keyHash, g1.t_2 composer, u2.e_2 hashSetter, g1.t_2 sameComposer, u2.d_2 initBlock) {
        g1.u_2.v(composer, keyHash, hashSetter);
        g1.u_2.z(sameComposer, initBlock);
    }
}
