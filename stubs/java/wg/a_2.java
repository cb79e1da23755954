// Stand-in for Kotlin's Function0 under its obfuscated name: a function of 0 argument(s).
package wg;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
