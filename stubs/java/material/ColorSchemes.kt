// Stand-in for Material 3's lightColorScheme under the name material.ColorSchemes: the baseline
// light scheme with the given roles (primary, onPrimary, background, onBackground, surface,
// onSurface, onSurfaceVariant, outlineVariant, surfaceContainer); surfaceTint follows primary.
package material

object ColorSchemes {
    @JvmField val localColors: g1.StandInLocal = d1.r0_2.a

    @JvmStatic fun lightScheme(
        primary: Long, onPrimary: Long, background: Long, onBackground: Long, surface: Long, onSurface: Long,
        onSurfaceVariant: Long, outlineVariant: Long, surfaceContainer: Long, mask: Int,
    ): ThemeColors = ThemeColors.of(
        d1.r0_2.lightScheme().with(0, primary).with(1, onPrimary).with(13, background).with(14, onBackground)
            .with(15, surface).with(16, onSurface).with(18, onSurfaceVariant).with(19, primary).with(27, outlineVariant)
            .with(31, surfaceContainer)
    )
}
