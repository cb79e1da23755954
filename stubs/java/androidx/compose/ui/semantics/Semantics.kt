// Stand-in for Jetpack Compose's semantics (androidx.compose.ui.semantics): a node's configuration as
// a map of keys to values, and the text-substitution action that translation sets.
package androidx.compose.ui.semantics

import androidx.compose.ui.text.AnnotatedString

class SemanticsPropertyKey<T>(val name: String)

class AccessibilityAction<T>(val label: String?, val action: T?)

object SemanticsActions {
    val SetTextSubstitution = SemanticsPropertyKey<AccessibilityAction<(AnnotatedString) -> Boolean>>("SetTextSubstitution")
}

class SemanticsConfiguration {
    val values = HashMap<SemanticsPropertyKey<*>, Any?>()
}

@Suppress("UNCHECKED_CAST")
fun <T> SemanticsConfiguration.getOrNull(key: SemanticsPropertyKey<T>): T? = values[key] as T?

class SemanticsNode(val unmergedConfig: SemanticsConfiguration)
