// Stand-in for Kotlin's Function7 under the name app.lambdas.Function7: a function of 7 argument(s).
package app.lambdas;

public interface Function7 extends kotlin.jvm.functions.Function7<Object, Object, Object, Object, Object, Object, Object, Object> {
}
