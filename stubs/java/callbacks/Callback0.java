// Stand-in for Kotlin's Function0 under the name callbacks.Callback0: a function of 0 argument(s).
package callbacks;

public interface Callback0 extends kotlin.jvm.functions.Function0<Object> {
}
