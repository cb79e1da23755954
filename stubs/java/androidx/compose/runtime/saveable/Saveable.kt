// Stand-in for Jetpack Compose's rememberSaveable: the stand-in keeps no saved instance state,
// so it remembers like remember.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.rememberAt

interface Saver<Original, Saveable : Any>

fun <T : Any> rememberSaveable(vararg inputs: Any?, saver: Saver<T, out Any>? = null, key: String? = null, init: () -> T): T =
    rememberAt(init, inputs.toList(), init)
