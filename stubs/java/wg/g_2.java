// Stand-in for Kotlin's Function4 under its obfuscated name: a function of 4 argument(s).
package wg;

public interface g_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
