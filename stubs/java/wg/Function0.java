// Stand-in for Kotlin's Function0 under the name wg.Function0: a function of 0 argument(s).
package wg;

public interface Function0 extends kotlin.jvm.functions.Function0<Object> {
}
