// Stand-in for Compose's TextStyle under the name typography.TextStyle: f3.q0_2 (the code's other name
// for it) is one, and SourceTextStyle holds a source-level TextStyle.
package typography

interface TextStyle

class SourceTextStyle(@JvmField val style: androidx.compose.ui.text.TextStyle) : TextStyle
