// Stand-in for kotlin.coroutines.Continuation under the name app.continuation.Continuation2; it is a real Continuation.
package app.continuation;

public interface Continuation2 extends kotlin.coroutines.Continuation<Object> {
}
