// Stand-in for Kotlin's Function1 under the name app.function.Function1: a function of 1 argument(s).
package app.function;

public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
