/*
 * Three text helpers that share one pattern. Each opens a restart group, builds per-parameter
 * dirty flags from the caller's changed bits and the composer's change checks, and runs its body
 * only when some input may differ or bit 0 is set; otherwise it skips the group. avatarImage
 * merges a style into the defaultTextStyle local for its content. chatText and chatPanel resolve
 * left-out parameters, pick a color, copy the style, and hand off to BasicTexts. Each one ends by
 * storing a restarter that holds the values it used, so a restart repeats the call with them.
 */
package app.ui2;

import java.util.Map;

public abstract class ChatComposablesKt {
    /**
     * This local key holds the text style that avatarImage merges into and that chatText reads
     * when its style argument is left out.
     */
    public static final app.run.db.LocalKey defaultTextStyle;

    static {
        app.database.LocalFactory factory = new app.database.LocalFactory(22);
        defaultTextStyle = new app.run.db.LocalKey(factory);
    }

    public static final void avatarImage(textmodel.TextStyle2 textStyle, composables.ComposableBlock content, app.run.db.ComposeContext composer, int changed) {
        composer.beginRestartGroup(15327438);
        // The slot for textStyle is bits 1–2: 4 when the composer reports a change, 2 when it does
        // not. The caller's changed bits are ORed on top.
        int dirty = (composer.hasChanged(textStyle) ? 4 : 2) | changed;
        // content is checked only when the caller left its slot (0x30) empty, and it is compared
        // by identity through hasChangedInstance.
        if ((changed & 48) == 0) {
            dirty |= composer.hasChangedInstance(content) ? 32 : 16;
        }
        // The body runs unless both slots read "same" and bit 0 is clear. Example: textStyle same
        // (2) and content same (16) give dirty 18, and 18 & 19 == 18, so the group may be skipped.
        if (composer.shouldRun(dirty & 1, (dirty & 19) != 18)) {
            app.run.db.LocalKey local = defaultTextStyle;
            // The current local style is read, textStyle is merged over it, and the result is
            // provided to content, along with content's slot bits (dirty & 112).
            app.run.db.ComposeUpdater.provide(local.bind(((textmodel.TextStyle2) composer.readLocal(local)).merge(textStyle)), content, composer, (dirty & 112) | 8);
        } else {
            composer.skipGroup();
        }
        // A non-null record means this scope can restart. The restarter keeps the original
        // arguments and changed flags for the replay.
        app.run.db.ScopeUpdateRecord record = composer.closeRestartGroup();
        if (record != null) {
            record.update = new StyleRestarter(textStyle, content, changed, 0);
        }
    }

    /**
     * Resolves each left-out parameter, works out the final color, and folds color, size, slant,
     * weight, spacing, alignment and line height into one TextStyle2 copy. That copy goes to
     * BasicTexts.basicText with the layout options.
     */
    public static final void chatText(String text, modifiers.Modifier2 modifier, long color, app.text.AutoSizing autoSize, long fontSize, fonts.SlantStyle fontStyle, fonts.WeightStyle fontWeight, long letterSpacing, brush.TextAlignment textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, textmodel.TextStyle2 style, app.run.db.ComposeContext composer, int changed, int changed1, int defaults) {
        composer.beginRestartGroup(1809465675);
        // each parameter takes two bits of the dirty flags; a set bit in "defaults" means the caller left that parameter out
        int dirty;
        // text owns mask 6. Slots sit three bits apart (0x6, 0x30, 0x180, 0xc00 …); the lower bit
        // of each means "same" and the upper bit means "different".
        if ((changed & 6) == 0) {
            dirty = (composer.hasChanged(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        modifiers.Modifier2 usedModifier;
        if (modifierDefault != 0) {
            // A left-out parameter gets both bits set. The run check counts that as unchanged
            // because the "same" bit is on.
            dirty |= 0x30;
            usedModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            usedModifier = modifier;
            dirty |= composer.hasChanged(modifier) ? 32 : 16;
        } else {
            usedModifier = modifier;
        }
        int colorDefault = defaults & 4;
        if (colorDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.hasChangedLong(color) ? 256 : 128;
        }
        int autoSizeDefault = defaults & 8;
        app.text.AutoSizing usedAutoSize;
        if (autoSizeDefault != 0) {
            dirty |= 0xc00;
            usedAutoSize = autoSize;
        } else if ((changed & 0xc00) == 0) {
            usedAutoSize = autoSize;
            dirty |= composer.hasChangedInstance(autoSize) ? 2048 : 1024;
        } else {
            usedAutoSize = autoSize;
        }
        int fontSizeDefault = defaults & 0x10;
        // 8192 (0x2000) is the "same" bit of the maxLines slot in dirty1, used further down.
        int maxLinesUnchanged = 8192;
        if (fontSizeDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.hasChangedLong(fontSize) ? 16384 : 8192;
        }
        // Slot 0x30000 gets both bits with no check, so it can never force the body to run.
        int dirtyStyles = dirty | 0x30000;
        int fontStyleDefault = defaults & 0x40;
        fonts.SlantStyle usedFontStyle;
        if (fontStyleDefault != 0) {
            // A left-out fontStyle fills its own slot (0x180000) together with the forced 0x30000
            // slot.
            dirtyStyles = dirty | 0x1b0000;
            usedFontStyle = fontStyle;
        } else if ((0x180000 & changed) == 0) {
            usedFontStyle = fontStyle;
            dirtyStyles |= composer.hasChanged(fontStyle) ? 1048576 : 524288;
        } else {
            usedFontStyle = fontStyle;
        }
        int fontWeightDefault = defaults & 0x80;
        // 4194304 (0x400000) is the "same" bit of the style slot in dirty1.
        int styleUnchanged = 4194304;
        fonts.WeightStyle usedFontWeight;
        if (fontWeightDefault != 0) {
            dirtyStyles |= 0xc00000;
            usedFontWeight = fontWeight;
        } else {
            usedFontWeight = fontWeight;
            if ((changed & 0xc00000) == 0) {
                dirtyStyles |= composer.hasChanged(fontWeight) ? 8388608 : 4194304;
            }
        }
        int letterSpacingDefault = defaults & 0x100;
        if (letterSpacingDefault != 0) {
            dirtyStyles |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirtyStyles |= composer.hasChangedLong(letterSpacing) ? 67108864 : 33554432;
        }
        // Slot 0x30000000 is forced the same way. It completes the first flag word, and later
        // parameters go into dirty1.
        int dirtyAll = dirtyStyles | 0x30000000;
        int textAlignDefault = defaults & 0x400;
        int dirty1;
        if (textAlignDefault != 0) {
            // When textAlign is passed, it is checked against the composer even if changed1
            // already holds its bits.
            dirty1 = changed1 | 6;
        } else {
            dirty1 = changed1 | (composer.hasChanged(textAlign) ? 4 : 2);
        }
        int lineHeightDefault = defaults & 0x800;
        if (lineHeightDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.hasChangedLong(lineHeight) ? 32 : 16;
        }
        int overflowDefault = defaults & 0x1000;
        if (overflowDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.hasChangedInt(overflow) ? 256 : 128;
        }
        // Slot 0xc00 of dirty1 is forced. A left-out maxLines sets 0x6c00, covering that slot and
        // its own, and 0x1b0000 then forces two more slots.
        int dirty1Base = dirty1 | 0xc00;
        int maxLinesDefault = defaults & 0x4000;
        int dirty1All = (maxLinesDefault != 0 ? dirty1 | 0x6c00 : (changed1 & 0x6000) == 0 ? dirty1Base | (composer.hasChangedInt(maxLines) ? 16384 : maxLinesUnchanged) : dirty1Base) | 0x1b0000;
        if ((changed1 & 0xc00000) == 0) {
            // A left-out style is not checked and counts as unchanged through the "same" bit
            // alone.
            dirty1All |= (defaults & 0x20000) == 0 && composer.hasChanged(style) ? 8388608 : styleUnchanged;
        }
        int noAlignment = 0;
        boolean usedSoftWrap = true;
        textmodel.TextStyle2 usedStyle;
        brush.TextAlignment usedTextAlign;
        // 0x12492493 selects bit 0 plus every slot's "same" bit. Only when the result equals
        // 0x12492492 (306783378) and dirty1's equals 0x492492 (4793490), meaning all slots are the
        // same and bit 0 is clear, may the body be skipped.
        if (composer.shouldRun(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirty1All & 0x492493) != 4793490)) {
            composer.beginDefaults();
            // On a call with bit 0 of changed set and defaults still valid, the arguments are
            // taken as already resolved. The defaults group is skipped and they are used as
            // passed.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipGroup();
                if ((defaults & 0x20000) != 0) {
                    // Mask 0xfe3fffff clears bits 22–24. This drops the style slot when the style
                    // came from the local rather than from the caller.
                    dirty1All &= 0xfe3fffff;
                }
                usedTextAlign = textAlign;
                usedSoftWrap = softWrap;
                usedStyle = style;
            } else {
                if (modifierDefault != 0) {
                    usedModifier = modifiers.ModifierCompanion.INSTANCE;
                }
                if (colorDefault != 0) {
                    color = app.functions.Color2.Unspecified;
                }
                // textAlign stays null when left out, and the style copy turns null into alignment
                // 0.
                usedTextAlign = null;
                if (autoSizeDefault != 0) {
                    usedAutoSize = null;
                }
                if (fontSizeDefault != 0) {
                    fontSize = units.TextUnits.UNSPECIFIED;
                }
                if (fontStyleDefault != 0) {
                    usedFontStyle = null;
                }
                if (fontWeightDefault != 0) {
                    usedFontWeight = null;
                }
                if (letterSpacingDefault != 0) {
                    letterSpacing = units.TextUnits.UNSPECIFIED;
                }
                if (textAlignDefault == 0) {
                    usedTextAlign = textAlign;
                }
                if (lineHeightDefault != 0) {
                    lineHeight = units.TextUnits.UNSPECIFIED;
                }
                if (overflowDefault != 0) {
                    overflow = 1;
                }
                if (maxLinesDefault != 0) {
                    // Integer.MAX_VALUE leaves the line count unbounded.
                    maxLines = Integer.MAX_VALUE;
                }
                if ((defaults & 0x20000) != 0) {
                    // A left-out style is read from defaultTextStyle, the same local that
                    // avatarImage provides.
                    usedStyle = (textmodel.TextStyle2) composer.readLocal(defaultTextStyle);
                    dirty1All &= 0xfe3fffff;
                } else {
                    usedStyle = style;
                }
                minLines = 1;
            }
            composer.endDefaults();
            composer.beginReplaceGroup(-565217106);
            long resolvedColor;
            // The color is chosen in order: the explicit color unless it equals 16L, then the
            // style's color unless that also equals 16L, then ContentColors.LOCAL. The inner
            // replace group exists only on that fallback path.
            if (color != 16L) {
                resolvedColor = color;
            } else {
                composer.beginReplaceGroup(-565216333);
                resolvedColor = usedStyle.colorValue();
                if (resolvedColor == 16L) {
                    resolvedColor = ((app.functions.Color2) composer.readLocal(ContentColors.LOCAL)).value;
                }
                composer.endGroup(false);
            }
            composer.endGroup(false);
            // The final style is built from usedStyle with the resolved color, size, slant,
            // weight, spacing, alignment and line height.
            textmodel.TextStyle2 mergedStyle = textmodel.TextStyle2.copyOf(usedStyle, resolvedColor, fontSize, usedFontStyle, usedFontWeight, letterSpacing, usedTextAlign != null ? usedTextAlign.value : noAlignment, lineHeight, 16609104);
            // Shifting dirty1All left by 6 lines its slots up with basicText's: overflow bits 7–9
            // land in 0xe000 and maxLines bits 13–15 land in 0x380000.
            int shifted = dirty1All << 6;
            // The text and modifier slots pass through as dirtyAll & 0x7e. The autoSize bits 10–12
            // move up by 18 into 0x70000000, and the fixed constants fill basicText's remaining
            // slots.
            app.text.BasicTexts.basicText(text, usedModifier, mergedStyle, overflow, usedSoftWrap, maxLines, minLines, usedAutoSize, composer,
                    dirtyAll & 0x7e | 0xc00 | 0xe000 & shifted | 0x30000 | shifted & 0x380000 | 0xc00000 | dirtyAll << 18 & 0x70000000,
                    256);
        } else {
            // When the body is skipped, the incoming values are kept so the restarter records them
            // unchanged.
            composer.skipGroup();
            usedTextAlign = textAlign;
            usedSoftWrap = softWrap;
            usedStyle = style;
        }
        app.run.db.ScopeUpdateRecord record = composer.closeRestartGroup();
        if (record != null) {
            // The restarter gets the values used this pass together with the original changed,
            // changed1 and defaults.
            record.update = new TextRestarter(text, usedModifier, color, usedAutoSize, fontSize, usedFontStyle, usedFontWeight, letterSpacing, usedTextAlign, lineHeight, overflow, usedSoftWrap, maxLines, minLines, usedStyle, changed, changed1, defaults);
        }
    }

    /**
     * Rich-text variant: restyles links with the accent color, then hands the styled string to
     * BasicTexts.richBasicText.
     */
    public static final void chatPanel(textmodel.RichString text, modifiers.Modifier2 modifier, long color, long fontSize, long letterSpacing, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Map inlineContent, callbacks.Callback1 onTextLayout, textmodel.TextStyle2 style, app.run.db.ComposeContext composer, int changed) {
        composer.beginRestartGroup(292247417);
        // Only text and color are checked. The other slots get fixed constants whose "same" bits
        // are set, so those slots never force a run.
        int dirty = changed | (composer.hasChanged(text) ? 4 : 2) | 0x30 | (composer.hasChangedLong(color) ? 256 : 128) | 0x36db0c00;
        // dirty1 checks only inlineContent, by identity; 0x6c36db6 fills the rest of that word.
        int dirty1 = (composer.hasChangedInstance(inlineContent) ? 1048576 : 524288) | 0x6c36db6;
        modifiers.Modifier2 usedModifier;
        callbacks.Callback1 usedOnTextLayout;
        // This is the same test as in chatText, with 0x2492493 compared against 0x2492492
        // (38347922) on the second word.
        if (composer.shouldRun(dirty & 1, (0x12492493 & dirty) != 306783378 || (0x2492493 & dirty1) != 38347922)) {
            composer.beginDefaults();
            app.run.db.EmptyValue empty = app.run.db.ComposeConstants.EMPTY;
            // On a restart with valid defaults, the passed modifier and onTextLayout are kept.
            if ((changed & 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipGroup();
                usedModifier = modifier;
                usedOnTextLayout = onTextLayout;
            } else {
                letterSpacing = units.TextUnits.UNSPECIFIED;
                // The default onTextLayout is created once and held in the remembered slot, so
                // recompositions reuse the same LayoutCallback.
                Object remembered = composer.readRemembered();
                if (remembered == empty) {
                    remembered = new handlers.LayoutCallback(29);
                    composer.writeRemembered(remembered);
                }
                usedOnTextLayout = (callbacks.Callback1) remembered;
                modifiers.ModifierCompanion companion = modifiers.ModifierCompanion.INSTANCE;
                lineHeight = letterSpacing;
                softWrap = true;
                usedModifier = companion;
                minLines = 1;
            }
            composer.endDefaults();
            composer.beginReplaceGroup(1676919644);
            long resolvedColor;
            // This uses the same three-step color fallback as chatText.
            if (color != 16L) {
                resolvedColor = color;
            } else {
                composer.beginReplaceGroup(1676920417);
                resolvedColor = style.colorValue();
                if (resolvedColor == 16L) {
                    resolvedColor = ((app.functions.Color2) composer.readLocal(ContentColors.LOCAL)).value;
                }
                composer.endGroup(false);
            }
            composer.endGroup(false);
            // The link color is the primary field of the AccentColorsLocal value.
            long linkColor = ((AccentColors) composer.readLocal(AccentColorsLocal.LOCAL)).primary;
            boolean linkColorChanged = composer.hasChangedLong(linkColor);
            Object rememberedStyles = composer.readRemembered();
            // LinkStyles is rebuilt only when that color changed or nothing is remembered yet
            // (EMPTY).
            if (linkColorChanged || rememberedStyles == empty) {
                rememberedStyles = new textmodel.LinkStyles(new textmodel.SpanStyle2(linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, brush.Decorations.LINK_DECORATION,
                        null, 61438), null, null, null);
                composer.writeRemembered(rememberedStyles);
            }
            textmodel.LinkStyles linkStyles = (textmodel.LinkStyles) rememberedStyles;
            // A text slot value of 4 means the composer reported the text as changed.
            boolean textChanged = (dirty & 0xe) == 4;
            // The non-short-circuit | makes sure hasChanged(linkStyles) is evaluated even when the
            // text already changed.
            boolean restyle = composer.hasChanged(linkStyles) | textChanged;
            Object styledText = composer.readRemembered();
            // The mapped string is recomputed after a style or text change; otherwise it is read
            // back from the remembered slot.
            if (restyle || styledText == empty) {
                styledText = text.mapped(new handlers.StyleMapper(linkStyles, 9));
                composer.writeRemembered(styledText);
            }
            // dirty1 << 6 & 0xe000000 moves the inlineContent slot (bits 19–21) into bits 25–27
            // for richBasicText.
            app.text.BasicTexts.richBasicText((textmodel.RichString) styledText, usedModifier, textmodel.TextStyle2.copyOf(style, resolvedColor, fontSize, null, null, letterSpacing, 0, lineHeight, 16609104), usedOnTextLayout, overflow, softWrap, maxLines, minLines, inlineContent,
                    composer, 0xdb6c30 | dirty1 << 6 & 0xe000000, 6);
        } else {
            composer.skipGroup();
            usedModifier = modifier;
            usedOnTextLayout = onTextLayout;
        }
        app.run.db.ScopeUpdateRecord record = composer.closeRestartGroup();
        if (record != null) {
            // RichTextRestarter stores the values used this pass with the original changed flags.
            record.update = new RichTextRestarter(text, usedModifier, color, fontSize, letterSpacing, lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, usedOnTextLayout, style, changed);
        }
    }
}
