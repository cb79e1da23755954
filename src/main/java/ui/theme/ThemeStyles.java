/*
 * Wraps composable content in a theme whose color scheme depends on a boolean and whose accent
 * tint comes from an AccentColor. render picks selectedColors when toggled is true and
 * unselectedColors otherwise, swaps in the tint through ThemeColors.withAccent, and hands the
 * scheme, the shared typography and the content to ThemeHost.provide. It follows the composer's
 * restart-group steps: start the group, record which inputs changed, run or skip the body, then
 * end the group and register a ThemeRestarter so the same call can run again with the same
 * arguments.
 */
package ui.theme;

import app.functions.Color2;
import graphics.ColorUtils;

import lambdas.ContentLambda;

import material.ColorSchemes;
import material.ThemeColors;
import material.ThemeHost;
import material.ThemeRestarter;
import material.TypeScale;

import settings.AccentColor;

import runtime.GroupComposer;
import app.run.db.ScopeUpdateRecord;

import app.support.ComposeHelpers;

import text.TextStyle2;

import tokens.SchemeColorTokens;
import tokens.TypeScaleTokens;

/**
 * Two color schemes and one type scale, built once when the class loads and shared by every
 * render call.
 */
public abstract class ThemeStyles {
    public static final ThemeColors unselectedColors;
    public static final ThemeColors selectedColors;
    public static final TypeScale typography;

    static {
        // A light scheme built from palette shades; colorShade5 and colorShade7 each fill two
        // parameters, and the last argument is passed as a raw int.
        unselectedColors =
                ColorSchemes.lightScheme(
                        ColorPalette.colorShade1,
                        Color2.onPrimaryLight,
                        ColorPalette.colorShade3,
                        ColorPalette.colorShade7,
                        ColorPalette.colorShade5,
                        ColorPalette.colorShade7,
                        ColorPalette.colorShade9,
                        ColorPalette.colorShade11,
                        ColorPalette.colorShade5,
                        -1208344580);
        // Built with the full ThemeColors constructor, mixing palette shades with scheme tokens.
        // colorShade2, colorShade6 and colorShade8 each fill two slots, so changing one shade
        // moves several roles at once.
        selectedColors =
                new ThemeColors(
                        ColorPalette.colorShade2,
                        Color2.onPrimaryDark,
                        SchemeColorTokens.primaryContainer,
                        SchemeColorTokens.onPrimaryContainer,
                        SchemeColorTokens.inversePrimary,
                        SchemeColorTokens.secondary,
                        SchemeColorTokens.onSecondary,
                        SchemeColorTokens.secondaryContainer,
                        SchemeColorTokens.onSecondaryContainer,
                        SchemeColorTokens.tertiary,
                        SchemeColorTokens.onTertiary,
                        SchemeColorTokens.tertiaryContainer,
                        SchemeColorTokens.onTertiaryContainer,
                        ColorPalette.colorShade4,
                        ColorPalette.colorShade8,
                        ColorPalette.colorShade6,
                        ColorPalette.colorShade8,
                        SchemeColorTokens.surfaceVariant,
                        ColorPalette.colorShade10,
                        ColorPalette.colorShade2,
                        SchemeColorTokens.inverseSurface,
                        SchemeColorTokens.inverseOnSurface,
                        SchemeColorTokens.error,
                        SchemeColorTokens.onError,
                        SchemeColorTokens.errorContainer,
                        SchemeColorTokens.onErrorContainer,
                        SchemeColorTokens.outline,
                        ColorPalette.colorShade12,
                        SchemeColorTokens.scrim,
                        SchemeColorTokens.surfaceBright,
                        SchemeColorTokens.surfaceDim,
                        ColorPalette.colorShade6,
                        SchemeColorTokens.surfaceContainerHigh,
                        SchemeColorTokens.surfaceContainerHighest,
                        SchemeColorTokens.surfaceContainerLow,
                        SchemeColorTokens.surfaceContainerLowest,
                        SchemeColorTokens.primaryFixed,
                        SchemeColorTokens.primaryFixedDim,
                        SchemeColorTokens.onPrimaryFixed,
                        SchemeColorTokens.onPrimaryFixedVariant,
                        SchemeColorTokens.secondaryFixed,
                        SchemeColorTokens.secondaryFixedDim,
                        SchemeColorTokens.onSecondaryFixed,
                        SchemeColorTokens.onSecondaryFixedVariant,
                        SchemeColorTokens.tertiaryFixed,
                        SchemeColorTokens.tertiaryFixedDim,
                        SchemeColorTokens.onTertiaryFixed,
                        SchemeColorTokens.onTertiaryFixedVariant);
        // All fifteen type-scale tokens pass through applyDefaultStyle, so a change there alters
        // every text style in the theme.
        typography =
                new TypeScale(
                        applyDefaultStyle(TypeScaleTokens.displayLarge),
                        applyDefaultStyle(TypeScaleTokens.displayMedium),
                        applyDefaultStyle(TypeScaleTokens.displaySmall),
                        applyDefaultStyle(TypeScaleTokens.headlineLarge),
                        applyDefaultStyle(TypeScaleTokens.headlineMedium),
                        applyDefaultStyle(TypeScaleTokens.headlineSmall),
                        applyDefaultStyle(TypeScaleTokens.titleLarge),
                        applyDefaultStyle(TypeScaleTokens.titleMedium),
                        applyDefaultStyle(TypeScaleTokens.titleSmall),
                        applyDefaultStyle(TypeScaleTokens.bodyLarge),
                        applyDefaultStyle(TypeScaleTokens.bodyMedium),
                        applyDefaultStyle(TypeScaleTokens.bodySmall),
                        applyDefaultStyle(TypeScaleTokens.labelLarge),
                        applyDefaultStyle(TypeScaleTokens.labelMedium),
                        applyDefaultStyle(TypeScaleTokens.labelSmall));
    }

    /**
     * Runs the given style through TextStyle2.copy with the same fixed arguments each time, one of
     * them a value packed from 1.3 by ComposeHelpers.packFloat, and returns the result.
     */
    public static final TextStyle2 applyDefaultStyle(TextStyle2 style) {
        return TextStyle2.copy(style, 0L, 0L, null, null, 0L, ComposeHelpers.packFloat(1.3F, 0x200000000L), null, null, 16646143);
    }

    public static final void render(
            boolean toggled, AccentColor accent, ContentLambda content,
            GroupComposer composer, int inputArgs) {
        int effectiveArgs;
        composer.startRestartGroup(-729969898);
        // Bit 4 marks toggled as changed and bit 2 as unchanged; bits 32 and 16 do the same for
        // the accent, which is compared by ordinal with -1 standing for null.
        int chosen = composer.changed(toggled) ? 4 : 2;
        int accentIdx = composer.changed(accent != null ? accent.ordinal() : -1) ? 32 : 16;
        effectiveArgs = inputArgs | chosen | accentIdx;
        // Example: inputArgs 0 with nothing changed gives 18, and 18 & 0x93 is 18, not 146, so the
        // body runs. With inputArgs 128 the flags become 146, and the second condition is false.
        if (composer.shouldExecuteBody(effectiveArgs & 1, (effectiveArgs & 0x93) != 146)) {
            composer.startDefaults();
            // When bit 0 of inputArgs is set and the defaults are still valid, the composer skips
            // the defaults section.
            if ((inputArgs & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // The accent's dark or light colour is converted to the tint. It replaces the
            // accent in whichever scheme is chosen.
            long tint = ColorUtils.fromArgb(toggled ? accent.getDark() : accent.getLight());
            // When toggled is true, the dark accent value goes with selectedColors; when it is
            // false, the light value goes with unselectedColors.
            ThemeHost.provide(
                    toggled
                            ? ThemeColors.withAccent(selectedColors, tint)
                            : ThemeColors.withAccent(unselectedColors, tint),
                    null,
                    typography,
                    content,
                    composer,
                    0xd80);
        } else composer.skipToGroupEnd();
        // Runs whether or not the body executed, closing the group opened at the start.
        ScopeUpdateRecord scopeUpdateRecord = composer.endRestartGroup();
        // A null record means there is no scope to restart, so no restarter is set. Otherwise the
        // ThemeRestarter keeps toggled, accent, content and inputArgs for the next run.
        if (scopeUpdateRecord != null)
            scopeUpdateRecord.updateBlock = new ThemeRestarter(toggled, accent, content, inputArgs, 4);
    }

}
