// Stand-in for Kotlin's Function2 under the name app.function.Function2: a function of 2 argument(s).
package app.function;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
