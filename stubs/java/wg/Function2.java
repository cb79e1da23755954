// Stand-in for Kotlin's Function2 under the name wg.Function2: a function of 2 argument(s).
package wg;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
