/*
 * A three-argument composable that draws a 22-size icon tinted with the given color; invoke takes
 * a ColorValue, a Composer and change flags. Four shared instances exist, with variants 0 to 3.
 * Variants 0 and 2 draw IconSet.plainIcon, and variants 1 and 3 (the default branch) draw
 * UiUtils.accentIcon, so the branches differ only in the icon.
 */
package app.workout3;

import functions.Function3;

import graphics.ColorValue;

import icons.IconSet;

import lang.Unit;

import layout.Sizes;

import material.IconViews;

import modifier.EmptyModifier;

import app.run.db.Composer;

import util.UiUtils;

public final class StyledTextFactory implements Function3 {
    public static final StyledTextFactory Plain = new StyledTextFactory(0);
    public static final StyledTextFactory Accent = new StyledTextFactory(1);
    public static final StyledTextFactory Muted = new StyledTextFactory(2);
    public static final StyledTextFactory Emphasis = new StyledTextFactory(3);
    /**
     * Chooses the icon branch; values outside 0 to 3 fall into the default branch and draw the
     * accent icon.
     */
    public final int $variant;

    public StyledTextFactory(int variant) {
        this.$variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.$variant) {
            case 0:
                {
                    long color = ((ColorValue) obj).value;
                    Composer composer = (Composer) obj2;
                    int $changed = ((Number) obj3).intValue();
                    // If bits 1–2 of $changed are clear, the caller gave no verdict on the color.
                    // composer.changed(color) is then asked, and 4 (changed) or 2 (same) is ORed
                    // in; for example, flags 0 with an unchanged color become 2.
                    if (($changed & 6) == 0) {
                        $changed |= composer.changed(color) ? 4 : 2;
                    }
                    // The second shouldExecute argument is false only when bits 0, 1 and 4 read
                    // exactly 18 (bits 1 and 4 set, bit 0 clear); with flags 2, 2 & 0x13 = 2, so
                    // it is true.
                    if (composer.shouldExecute($changed & 1, ($changed & 0x13) != 18)) {
                        // The color's bits 1–3 are moved to bits 10–12 and ORed with 0x1b0; for
                        // example, $changed 4 gives 4 << 9 = 0x800, and then 0x9b0.
                        IconViews.icon(IconSet.plainIcon(), null, Sizes.size(EmptyModifier.INSTANCE, 22), color, composer, $changed << 9 & 0x1c00 | 0x1b0, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    long color = ((ColorValue) obj).value;
                    Composer composer = (Composer) obj2;
                    int $changed = ((Number) obj3).intValue();
                    if (($changed & 6) == 0) {
                        $changed |= composer.changed(color) ? 4 : 2;
                    }
                    if (composer.shouldExecute($changed & 1, ($changed & 0x13) != 18)) {
                        IconViews.icon(UiUtils.accentIcon(), null, Sizes.size(EmptyModifier.INSTANCE, 22), color, composer, $changed << 9 & 0x1c00 | 0x1b0, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    long color = ((ColorValue) obj).value;
                    Composer composer = (Composer) obj2;
                    int $changed = ((Number) obj3).intValue();
                    if (($changed & 6) == 0) {
                        $changed |= composer.changed(color) ? 4 : 2;
                    }
                    if (composer.shouldExecute($changed & 1, ($changed & 0x13) != 18)) {
                        IconViews.icon(IconSet.plainIcon(), null, Sizes.size(EmptyModifier.INSTANCE, 22), color, composer, $changed << 9 & 0x1c00 | 0x1b0, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    long color = ((ColorValue) obj).value;
                    Composer composer = (Composer) obj2;
                    int $changed = ((Number) obj3).intValue();
                    if (($changed & 6) == 0) {
                        $changed |= composer.changed(color) ? 4 : 2;
                    }
                    if (composer.shouldExecute($changed & 1, ($changed & 0x13) != 18)) {
                        IconViews.icon(UiUtils.accentIcon(), null, Sizes.size(EmptyModifier.INSTANCE, 22), color, composer, $changed << 9 & 0x1c00 | 0x1b0, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
