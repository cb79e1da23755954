// Stand-in for Jetpack Compose's rememberSaveable: the stand-in keeps no saved instance state,
// so it remembers like remember. Saver(save, restore) keeps its two functions.
package androidx.compose.runtime.saveable

import androidx.compose.runtime.rememberAt

interface Saver<Original, Saveable : Any> {
    fun SaverScope.save(value: Original): Saveable?
    fun restore(value: Saveable): Original?
}

fun interface SaverScope {
    fun canBeSaved(value: Any): Boolean
}

fun <Original, Saveable : Any> Saver(save: SaverScope.(value: Original) -> Saveable?, restore: (value: Saveable) -> Original?): Saver<Original, Saveable> =
    object : Saver<Original, Saveable> {
        override fun SaverScope.save(value: Original): Saveable? = save(this, value)
        override fun restore(value: Saveable): Original? = restore(value)
    }

fun <T : Any> rememberSaveable(vararg inputs: Any?, saver: Saver<T, out Any>? = null, key: String? = null, init: () -> T): T =
    rememberAt(init, inputs.toList(), init)
