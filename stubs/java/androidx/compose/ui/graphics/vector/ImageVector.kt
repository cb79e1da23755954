// Stand-in for Jetpack Compose's ImageVector: an icon the stand-in shows as a placeholder shape
// (its name is kept as the placeholder's description).
package androidx.compose.ui.graphics.vector

class ImageVector(val name: String)
