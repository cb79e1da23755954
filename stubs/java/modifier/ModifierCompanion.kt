// Stand-in for Compose's Modifier.Companion (the empty modifier) under the name modifier.ModifierCompanion.
package modifier

typealias ModifierCompanion = androidx.compose.ui.Modifier.Companion
