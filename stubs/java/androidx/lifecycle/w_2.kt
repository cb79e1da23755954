// Stand-in for androidx.lifecycle's LifecycleRegistry under its obfuscated name: the served
// LifecycleRegistry (lifecycle-runtime-desktop); a(observer) adds an observer, c is the state.
package androidx.lifecycle

open class w_2(owner: LifecycleOwner) : LifecycleRegistry(owner) {
    val c: Lifecycle.State get() = currentState

    fun a(observer: LifecycleObserver) = addObserver(observer)
}
