// Stand-in for Kotlin's Function4 under its obfuscated name: a function of 4 argument(s). The code's
// Java lambdas implement it as c, the obfuscated invoke; either name calls the other.
package wg;

public interface g_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    default Object c(Object p1, Object p2, Object p3, Object p4) {
        return invoke(p1, p2, p3, p4);
    }

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4) {
        return c(p1, p2, p3, p4);
    }
}
