// Stand-in for Compose foundation's LazyColumn (obfuscated p7.s_2.a): a vertical list in a ScrollView; and for
// Material's theme boolean lookup (G), merged into this class.
package p7

object s_2 {
    @JvmStatic fun a(
        modifier: Any?, state: Any?, contentPadding: Any?, arrangement: Any?, alignment: Any?, flingBehavior: Any?,
        flag: Boolean, extra: Any?, content: Any?, composer: g1.t_2, changed: Int, defaults: Int,
    ) = h0.i_2.list(composer, g1.StandInNode.Kind.LAZY_COLUMN, modifier, contentPadding, content)

    /** The "fitness" icon (a Material icon getter merged into this class): a named placeholder vector. */
    @JvmStatic fun v(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.ui.graphics.vector.ImageVector("FitnessCenter")

    /** The boolean a theme attribute names, or the default when the theme has none. */
    @JvmStatic fun G(context: android.content.Context, attr: Int, default: Boolean): Boolean {
        val value = android.util.TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true) || value.type != android.util.TypedValue.TYPE_INT_BOOLEAN) return default
        return value.data != 0
    }
}
