// Stand-in for Kotlin's Function0 under the name app.function.Function0: a function of 0 argument(s).
package app.function;

public interface Function0 extends kotlin.jvm.functions.Function0<Object> {
}
