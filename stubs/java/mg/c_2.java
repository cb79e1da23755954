// Stand-in for kotlin.coroutines.Continuation under its obfuscated name; it is a real Continuation.
package mg;

public interface c_2 extends kotlin.coroutines.Continuation<Object> {
}
