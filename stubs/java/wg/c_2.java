// Stand-in for Kotlin's Function1 under its obfuscated name: a function of 1 argument(s).
package wg;

public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
