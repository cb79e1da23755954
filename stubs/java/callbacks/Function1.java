// Stand-in for Kotlin's Function1 under the name callbacks.Function1: a function of 1 argument(s).
package callbacks;

public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
