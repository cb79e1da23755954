// Stand-in for androidx.lifecycle's SavedStateHandle and CreationExtras.createSavedStateHandle
// (lifecycle-viewmodel-savedstate is served only as an Android AAR): a view model's saved keys, made
// from the arguments its creation extras carry under DEFAULT_ARGS_KEY (a destination's arguments).
package androidx.lifecycle

import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras

class SavedStateHandle(initial: Map<String, Any?> = emptyMap()) {
    private val values = LinkedHashMap(initial)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = values[key] as T?

    operator fun <T> set(key: String, value: T?) {
        values[key] = value
    }

    operator fun contains(key: String): Boolean = key in values
}

@JvmField
val DEFAULT_ARGS_KEY: CreationExtras.Key<Bundle> = object : CreationExtras.Key<Bundle> {}

@Suppress("DEPRECATION")
fun CreationExtras.createSavedStateHandle(): SavedStateHandle {
    val args = this[DEFAULT_ARGS_KEY] ?: return SavedStateHandle()
    return SavedStateHandle(args.keySet().associateWith { args.get(it) })
}
