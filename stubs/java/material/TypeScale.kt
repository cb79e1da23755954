// Stand-in for Material 3's Typography under the name material.TypeScale: fifteen text styles.
package material

import text.TextStyle2

/**
 * Fifteen text styles; this stub's local gives null when unprovided, where Material 3's
 * LocalTypography defaults to Typography().
 */
open class TypeScale(
    @JvmField val displayLarge: TextStyle2, @JvmField val displayMedium: TextStyle2, @JvmField val displaySmall: TextStyle2,
    @JvmField val headlineLarge: TextStyle2, @JvmField val headlineMedium: TextStyle2, @JvmField val headlineSmall: TextStyle2,
    @JvmField val titleLarge: TextStyle2, @JvmField val titleMedium: TextStyle2, @JvmField val titleSmall: TextStyle2,
    @JvmField val bodyLarge: TextStyle2, @JvmField val bodyMedium: TextStyle2, @JvmField val bodySmall: TextStyle2,
    @JvmField val labelLarge: TextStyle2, @JvmField val labelMedium: TextStyle2, @JvmField val labelSmall: TextStyle2,
) {
    companion object {
        /** LocalTypography. */
        @JvmField val local = g1.StandInLocal { null }
    }
}
