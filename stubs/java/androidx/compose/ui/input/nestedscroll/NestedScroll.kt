// Stand-in for Compose's nested scrolling (androidx.compose.ui.input.nestedscroll): the stand-in has no
// scroll physics, so the modifier leaves the content as it is.
package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.Modifier

fun Modifier.nestedScroll(connection: Any, dispatcher: Any? = null): Modifier = this
