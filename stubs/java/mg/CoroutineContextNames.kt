// Stand-in for the Kotlin standard library's coroutine context Key under its obfuscated name g_2: the real
// type, so both sides work together.
package mg

typealias g_2<E> = kotlin.coroutines.CoroutineContext.Key<E>
