// Stand-in for Kotlin's Function0 under the name app.functions.Function0: a function of 0 argument(s).
package app.functions;

public interface Function0 extends kotlin.jvm.functions.Function0<Object> {
}
