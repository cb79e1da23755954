// Stand-in for kotlin.coroutines.Continuation under the name app.core.Continuation2; it is a real Continuation.
package app.core;

public interface Continuation2 extends kotlin.coroutines.Continuation<Object> {
}
