// Stand-in for Jetpack Compose's Modifier under the name ui.modifier.Modifier2 (the GPS status's and the date
// sheet's day cell's compiled form): a stand-in modifier; `of` any Modifier.
package ui.modifier

interface Modifier2 : androidx.compose.ui.Modifier {
    companion object {
        @JvmStatic fun of(modifier: androidx.compose.ui.Modifier): Modifier2 =
            modifier as? Modifier2 ?: object : Modifier2 { override val standInElements = modifier.standInElements }
    }
}
