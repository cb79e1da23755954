// Stand-in for Kotlin's Function3 under its obfuscated name: a function of 3 argument(s).
package wg;

public interface f_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
