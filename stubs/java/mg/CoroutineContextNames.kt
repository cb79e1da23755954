// Stand-in for the Kotlin standard library's coroutine context types under their obfuscated names:
// h_2 is CoroutineContext, g_2 its Key, f_2 its Element; the real types, so both sides work together.
package mg

typealias h_2 = kotlin.coroutines.CoroutineContext
typealias g_2<E> = kotlin.coroutines.CoroutineContext.Key<E>
typealias f_2 = kotlin.coroutines.CoroutineContext.Element
