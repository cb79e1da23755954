// Stand-in for Compose foundation's WindowInsets under the name ui.layout.InsetsSpec (the shared top bar's
// insets): the stand-in's WindowInsets.
package ui.layout

class InsetsSpec(sides: Int = 0) : androidx.compose.foundation.layout.WindowInsets(sides)
