// Stand-in for Compose's TextStyle under the name style.TextStyle: a source-level TextStyle.
package style

open class TextStyle(@JvmField val style: androidx.compose.ui.text.TextStyle)
