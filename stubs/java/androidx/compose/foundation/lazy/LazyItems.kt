// Stand-in for Compose's lazy-list DSL (androidx.compose.foundation.lazy): item() under its importable
// name, handing on to the stand-in scope's own item().
package androidx.compose.foundation.lazy

import androidx.compose.runtime.Composable

fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit) =
    this.item(key, contentType, content)
