// Stand-in for Kotlin's Function1 under the name app.lambdas.Function1: a function of 1 argument(s).
package app.lambdas;

public interface Function1 extends kotlin.jvm.functions.Function1<Object, Object> {
}
