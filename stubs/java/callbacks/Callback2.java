// Stand-in for Kotlin's Function2 under the name callbacks.Callback2: a function of 2 argument(s).
package callbacks;

public interface Callback2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
