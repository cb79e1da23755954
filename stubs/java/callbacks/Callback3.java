// Stand-in for Kotlin's Function3 under the name callbacks.Callback3: a function of 3 argument(s).
package callbacks;

public interface Callback3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
