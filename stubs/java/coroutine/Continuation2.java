// Stand-in for kotlin.coroutines.Continuation under the name coroutine.Continuation2; it is a real Continuation.
package coroutine;

public interface Continuation2 extends kotlin.coroutines.Continuation<Object> {
}
