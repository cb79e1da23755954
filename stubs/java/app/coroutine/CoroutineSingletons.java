// Stand-in for Kotlin's CoroutineSingletons under the name app.coroutine.CoroutineSingletons.
package app.coroutine;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}
