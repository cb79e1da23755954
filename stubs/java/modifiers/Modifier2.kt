// Stand-in for Jetpack Compose's Modifier under the name modifiers.Modifier2 (the shared top bar's and
// switch's compiled form): a stand-in modifier, and any stand-in Modifier under this name.
package modifiers

interface Modifier2 : androidx.compose.ui.Modifier {
    companion object {
        @JvmStatic fun of(modifier: androidx.compose.ui.Modifier): Modifier2 =
            modifier as? Modifier2 ?: Elements(modifier.standInElements)
    }
}

private class Elements(override val standInElements: List<Any>) : Modifier2
