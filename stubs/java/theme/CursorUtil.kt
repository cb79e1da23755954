// Stand-in for Compose's isSystemInDarkTheme in compiled form under the name theme.CursorUtil.
package theme

object CursorUtil {
    @JvmStatic fun isDarkTheme(composer: g1.t_2): Boolean = androidx.compose.foundation.isSystemInDarkTheme()
}
