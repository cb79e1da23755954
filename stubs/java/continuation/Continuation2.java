// Stand-in for kotlin.coroutines.Continuation under the name continuation.Continuation2; it is a real Continuation.
package continuation;

public interface Continuation2 extends kotlin.coroutines.Continuation<Object> {
}
