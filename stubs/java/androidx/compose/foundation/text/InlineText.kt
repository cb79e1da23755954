// Stand-in for Jetpack Compose's inline text content (androidx.compose.foundation.text): the stand-in
// draws no inline composables, so the text keeps the content's alternate text in its place.
package androidx.compose.foundation.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder

class InlineTextContent(val placeholder: Placeholder, val children: @Composable (String) -> Unit)

fun AnnotatedString.Builder.appendInlineContent(id: String, alternateText: String = "\uFFFD") = append(alternateText)
