// Stand-in for kotlin's CoroutineSingletons under its obfuscated name.
package ng;

public enum a_2 {
    COROUTINE_SUSPENDED
}
