// Stand-in for Material 3's theme (androidx.compose.material3): MaterialTheme reads and provides
// the stand-in's colour scheme (d1.q0_2) and type scale (material.TypeScale), so that source-level
// and obfuscated code share one theme.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import g1.t_2

/**
 * A plain annotation in this stub, whereas Material 3's ExperimentalMaterial3Api is a
 * RequiresOptIn marker, so code using marked APIs here needs no opt-in.
 */
annotation class ExperimentalMaterial3Api

/** ColorScheme: the 48 roles of the provided scheme as colours. */
class ColorScheme(val scheme: d1.q0_2) {
    val primary: Color get() = Color(scheme.a.toULong())
    val onPrimary: Color get() = Color(scheme.b.toULong())
    val primaryContainer: Color get() = Color(scheme.c.toULong())
    val onPrimaryContainer: Color get() = Color(scheme.d.toULong())
    val inversePrimary: Color get() = Color(scheme.e.toULong())
    val secondary: Color get() = Color(scheme.f.toULong())
    val onSecondary: Color get() = Color(scheme.g.toULong())
    val secondaryContainer: Color get() = Color(scheme.h.toULong())
    val onSecondaryContainer: Color get() = Color(scheme.i.toULong())
    val tertiary: Color get() = Color(scheme.j.toULong())
    val onTertiary: Color get() = Color(scheme.k.toULong())
    val tertiaryContainer: Color get() = Color(scheme.l.toULong())
    val onTertiaryContainer: Color get() = Color(scheme.m.toULong())
    val background: Color get() = Color(scheme.n.toULong())
    val onBackground: Color get() = Color(scheme.o.toULong())
    val surface: Color get() = Color(scheme.p.toULong())
    val onSurface: Color get() = Color(scheme.q.toULong())
    val surfaceVariant: Color get() = Color(scheme.r.toULong())
    val onSurfaceVariant: Color get() = Color(scheme.s.toULong())
    val surfaceTint: Color get() = Color(scheme.t.toULong())
    val inverseSurface: Color get() = Color(scheme.u.toULong())
    val inverseOnSurface: Color get() = Color(scheme.v.toULong())
    val error: Color get() = Color(scheme.w.toULong())
    val onError: Color get() = Color(scheme.x.toULong())
    val errorContainer: Color get() = Color(scheme.y.toULong())
    val onErrorContainer: Color get() = Color(scheme.z.toULong())
    val outline: Color get() = Color(scheme.A.toULong())
    val outlineVariant: Color get() = Color(scheme.B.toULong())
    val scrim: Color get() = Color(scheme.C.toULong())
    val surfaceBright: Color get() = Color(scheme.D.toULong())
    val surfaceDim: Color get() = Color(scheme.E.toULong())
    val surfaceContainer: Color get() = Color(scheme.F.toULong())
    val surfaceContainerHigh: Color get() = Color(scheme.G.toULong())
    val surfaceContainerHighest: Color get() = Color(scheme.H.toULong())
    val surfaceContainerLow: Color get() = Color(scheme.I.toULong())
    val surfaceContainerLowest: Color get() = Color(scheme.J.toULong())
    val primaryFixed: Color get() = Color(scheme.K.toULong())
    val primaryFixedDim: Color get() = Color(scheme.L.toULong())
    val onPrimaryFixed: Color get() = Color(scheme.M.toULong())
    val onPrimaryFixedVariant: Color get() = Color(scheme.N.toULong())
    val secondaryFixed: Color get() = Color(scheme.O.toULong())
    val secondaryFixedDim: Color get() = Color(scheme.P.toULong())
    val onSecondaryFixed: Color get() = Color(scheme.Q.toULong())
    val onSecondaryFixedVariant: Color get() = Color(scheme.R.toULong())
    val tertiaryFixed: Color get() = Color(scheme.S.toULong())
    val tertiaryFixedDim: Color get() = Color(scheme.T.toULong())
    val onTertiaryFixed: Color get() = Color(scheme.U.toULong())
    val onTertiaryFixedVariant: Color get() = Color(scheme.V.toULong())
}

/** Typography: the provided type scale's styles. */
class Typography(val scale: material.TypeScale) {
    val displayLarge: TextStyle get() = TextStyle.of(scale.displayLarge)
    val displayMedium: TextStyle get() = TextStyle.of(scale.displayMedium)
    val displaySmall: TextStyle get() = TextStyle.of(scale.displaySmall)
    val headlineLarge: TextStyle get() = TextStyle.of(scale.headlineLarge)
    val headlineMedium: TextStyle get() = TextStyle.of(scale.headlineMedium)
    val headlineSmall: TextStyle get() = TextStyle.of(scale.headlineSmall)
    val titleLarge: TextStyle get() = TextStyle.of(scale.titleLarge)
    val titleMedium: TextStyle get() = TextStyle.of(scale.titleMedium)
    val titleSmall: TextStyle get() = TextStyle.of(scale.titleSmall)
    val bodyLarge: TextStyle get() = TextStyle.of(scale.bodyLarge)
    val bodyMedium: TextStyle get() = TextStyle.of(scale.bodyMedium)
    val bodySmall: TextStyle get() = TextStyle.of(scale.bodySmall)
    val labelLarge: TextStyle get() = TextStyle.of(scale.labelLarge)
    val labelMedium: TextStyle get() = TextStyle.of(scale.labelMedium)
    val labelSmall: TextStyle get() = TextStyle.of(scale.labelSmall)
}

/**
 * Holds no corner shapes in this stub, unlike Material 3's Shapes, which carries the extraSmall to
 * extraLarge shapes.
 */
class Shapes

private val baseline = material.TypeScale(
    tokens.TypeScaleTokens.displayLarge, tokens.TypeScaleTokens.displayMedium, tokens.TypeScaleTokens.displaySmall,
    tokens.TypeScaleTokens.headlineLarge, tokens.TypeScaleTokens.headlineMedium, tokens.TypeScaleTokens.headlineSmall,
    tokens.TypeScaleTokens.titleLarge, tokens.TypeScaleTokens.titleMedium, tokens.TypeScaleTokens.titleSmall,
    tokens.TypeScaleTokens.bodyLarge, tokens.TypeScaleTokens.bodyMedium, tokens.TypeScaleTokens.bodySmall,
    tokens.TypeScaleTokens.labelLarge, tokens.TypeScaleTokens.labelMedium, tokens.TypeScaleTokens.labelSmall,
)

object MaterialTheme {
    val colorScheme: ColorScheme
        @Composable get() = ColorScheme(t_2.composing().k(d1.r0_2.a) as d1.q0_2)

    val typography: Typography
        @Composable get() = Typography(t_2.composing().k(material.TypeScale.local) as? material.TypeScale ?: baseline)

    val shapes: Shapes
        // A new empty Shapes on each read in this stub, not the shapes that an enclosing
        // MaterialTheme provided.
        @Composable get() = Shapes()
}

@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    shapes: Shapes = MaterialTheme.shapes,
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit,
) {
    val composer = t_2.composing()
    // Only the colour scheme and type scale are provided; the shapes argument is ignored, unlike
    // Material 3, which also provides the shapes and wraps the content in the bodyLarge text
    // style.
    composer.provide(listOf(d1.r0_2.a to colorScheme.scheme, material.TypeScale.local to typography.scale)) { content() }
}

/** LocalContentColor: the colour of text and icons inside surfaces, bars and buttons. */
val LocalContentColor: androidx.compose.runtime.ProvidableCompositionLocal<Color> =
    object : androidx.compose.runtime.StandInCompositionLocal<Color>(g1.StandInText.contentColor) {
        override val current: Color
            get() = Color(g1.StandInText.defaultColor(t_2.composing()).toULong())
    }
