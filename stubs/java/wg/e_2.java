// Stand-in for Kotlin's Function2 under its obfuscated name: a function of 2 argument(s).
package wg;

public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
