// Stand-in for Material icons (androidx.compose.material.icons): each icon is an ImageVector that
// the stand-in shows as a placeholder shape, named after the icon.
package androidx.compose.material.icons

object Icons {
    object Filled
    object Outlined
    object AutoMirrored {
        object Filled
    }

    val Default = Filled
}
