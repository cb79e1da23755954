// Stand-in for Jetpack Compose's Modifier under the name ui.modifier.Modifier2 (the GPS status's compiled
// form): a stand-in modifier.
package ui.modifier

interface Modifier2 : androidx.compose.ui.Modifier
