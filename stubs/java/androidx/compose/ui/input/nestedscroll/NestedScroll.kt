// Stand-in for androidx.compose.ui.input.nestedscroll: no scrolling physics, so nested scrolling
// leaves the modifier as it is.
package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.Modifier

fun Modifier.nestedScroll(connection: Any, dispatcher: Any? = null): Modifier = this
