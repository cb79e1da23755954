/*
 * Draws a small title element in one of three modes, each chosen by its own constructor. Mode 0
 * builds a padded, vertically centred row with a text label and an optional trailing icon. Mode 1
 * builds a similar row with an icon first and then the label. In both, elements are painted either
 * in the stored color or in the theme's secondary text color. Mode 2 hands the color, the action
 * and both flags to ActionRows.show. payload carries the label String in modes 0 and 1 and the
 * action in mode 2, so its cast must match the mode.
 */
package app.stats;

import app.lazy.UnitValue;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;
import app.run.db.LocalValueMap;
import app.support.TextStyles;
import app.theme.CustomIcon;
import app.theme.TextUnits;
import app.ui2.ActionRows;
import app.ui2.AppColors;
import app.ui2.AppIcon;
import app.ui2.AppText;
import app.ui2.LocalColors;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.graphics.ImageVector;
import ui.icons.StandardIcon;
import ui.layout.Arrangements;
import ui.layout.LayoutModifiers;
import ui.layout.RowLayout;
import ui.layout.RowMeasure;
import ui.layout.SizeModifiers;
import ui.modifier.Alignment;
import ui.modifier.Modifier2;
import ui.modifier.ModifierCompanion;
import ui.modifier.ModifierUtils;
import ui.modifier.VerticalAlignment;
import ui.node.ComposeNodeFactory;
import ui.node.LayoutNodeSetters;
import ui.text.TextWeight;
import workout.PeriodType;

/**
 * The flags mean different things by mode. In mode 0, the first flag picks the stored color and
 * the second adds the trailing icon. In mode 1, the first flag picks the icon and the second picks
 * the stored color.
 */
public final class StatsTitleContent implements Function2 {
    public final int mode;
    public final long color;
    public final Object payload;
    public final boolean firstFlag;
    public final boolean secondFlag;

    /**
     * Sets mode 2, so payload holds a Function0 here.
     */
    public StatsTitleContent(long color, Function0 action, boolean firstFlag, boolean secondFlag, int i) {
        this.mode = 2;
        this.color = color;
        this.payload = action;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                String text = (String) this.payload;
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // The row is built only when shouldExecute asks for it; otherwise the group is
                // skipped as a whole.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ModifierCompanion modifier = ModifierCompanion.instance;
                    Modifier2 padded = LayoutModifiers.symmetricPadding(modifier, 11, 0.0F, 2);
                    VerticalAlignment alignment = Alignment.centerVertically;
                    // Mode 0 spaces the label and icon by 3 and pads the row with 11.
                    RowMeasure measure = RowLayout.measurePolicy(Arrangements.spacedBy(3), alignment, composer, 54);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap localMap = composer.currentLocalMap();
                    Modifier2 materialized = ModifierUtils.materialize(composer, padded);
                    ComposeNodeFactory factory = LayoutNodeSetters.constructor;
                    // The node is created while inserting and reused otherwise. It then gets
                    // measure policy, local map, key hash, initializer and modifier in that order.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.set(composer, measure, LayoutNodeSetters.setMeasurePolicy);
                    ComposeUpdater.set(composer, localMap, LayoutNodeSetters.setLocalMap);
                    ComposeUpdater.setCompositeHash(composer, hashCode, LayoutNodeSetters.setCompositeKeyHash);
                    ComposeUpdater.apply(composer, LayoutNodeSetters.initializer);
                    ComposeUpdater.set(composer, materialized, LayoutNodeSetters.setModifier);
                    long fontSize = TextUnits.sp(11.5);
                    TextWeight weight = TextWeight.emphasized;
                    boolean useGivenColor = this.firstFlag;
                    long givenColor = this.color;
                    long textColor;
                    // Both branches open and close a replace group with their own key, even the
                    // branch that reads nothing, so the slot layout stays tied to the flag.
                    if (useGivenColor) {
                        composer.startReplaceGroup(-1834914197);
                        composer.end(false);
                        textColor = givenColor;
                    } else {
                        composer.startReplaceGroup(-1834912971);
                        textColor = ((AppColors) composer.consume(LocalColors.current)).textSecondary;
                        composer.end(false);
                    }
                    AppText.text(text, null, textColor, null, fontSize, weight, null, 0L, null, 0L, 0, false, 0, 0,
                            TextStyles.standard, composer, 1597440, 12582912, 130986);
                    // The icon is drawn only when secondFlag is set. The no-icon branch still
                    // opens an empty group, so the end at the bottom always has a group to close.
                    if (this.secondFlag) {
                        composer.startReplaceGroup(-1047625261);
                        ImageVector icon = StandardIcon.vector();
                        Modifier2 iconModifier = SizeModifiers.size(modifier, 9);
                        if (useGivenColor) {
                            composer.startReplaceGroup(-1834903221);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(-1834901995);
                            // givenColor is overwritten with the theme color here, so the icon
                            // takes the same color source as the text above it.
                            givenColor = ((AppColors) composer.consume(LocalColors.current)).textSecondary;
                            composer.end(false);
                        }
                        AppIcon.draw(icon, null, iconModifier, givenColor, composer, 432, 0);
                    } else {
                        composer.startReplaceGroup(-1061576067);
                    }
                    composer.end(false);
                    // Closes the row node started at the top of this branch.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            case 1: {
                String text = (String) this.payload;
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ModifierCompanion modifier = ModifierCompanion.instance;
                    // Mode 1 pads with 10 and spaces the icon and text by 4, one step wider than
                    // mode 0.
                    Modifier2 padded = LayoutModifiers.symmetricPadding(modifier, 10, 0.0F, 2);
                    VerticalAlignment alignment = Alignment.centerVertically;
                    RowMeasure measure = RowLayout.measurePolicy(Arrangements.spacedBy(4), alignment, composer, 54);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap localMap = composer.currentLocalMap();
                    Modifier2 materialized = ModifierUtils.materialize(composer, padded);
                    ComposeNodeFactory factory = LayoutNodeSetters.constructor;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.set(composer, measure, LayoutNodeSetters.setMeasurePolicy);
                    ComposeUpdater.set(composer, localMap, LayoutNodeSetters.setLocalMap);
                    ComposeUpdater.setCompositeHash(composer, hashCode, LayoutNodeSetters.setCompositeKeyHash);
                    ComposeUpdater.apply(composer, LayoutNodeSetters.initializer);
                    ComposeUpdater.set(composer, materialized, LayoutNodeSetters.setModifier);
                    // firstFlag goes through PeriodType.Custom.matches to choose between the
                    // custom icon and the standard one.
                    ImageVector icon = PeriodType.Custom.matches(this.firstFlag) ? CustomIcon.vector() : StandardIcon.vector();
                    Modifier2 iconModifier = SizeModifiers.size(modifier, 11);
                    // In this mode secondFlag, not firstFlag, decides between the stored color and
                    // the theme's secondary text color, for both the icon and the text.
                    boolean useGivenColor = this.secondFlag;
                    long givenColor = this.color;
                    long iconColor;
                    if (useGivenColor) {
                        composer.startReplaceGroup(-783940068);
                        composer.end(false);
                        iconColor = givenColor;
                    } else {
                        composer.startReplaceGroup(-783938842);
                        iconColor = ((AppColors) composer.consume(LocalColors.current)).textSecondary;
                        composer.end(false);
                    }
                    AppIcon.draw(icon, null, iconModifier, iconColor, composer, 432, 0);
                    long fontSize = TextUnits.sp(11.5);
                    TextWeight weight = TextWeight.emphasized;
                    // Unlike the icon branch, these groups are closed by the single end after the
                    // if, which closes whichever key was opened.
                    if (useGivenColor) {
                        composer.startReplaceGroup(-783932644);
                    } else {
                        composer.startReplaceGroup(-783931418);
                        // Reassigning givenColor lets the text call below use one variable for
                        // either color source.
                        givenColor = ((AppColors) composer.consume(LocalColors.current)).textSecondary;
                    }
                    composer.end(false);
                    AppText.text(text, null, givenColor, null, fontSize, weight, null, 0L, null, 0L, 0, false, 0, 0,
                            TextStyles.standard, composer, 1597440, 12582912, 130986);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            default: {
                // The cast relies on the Function0 constructor having built this instance; payload
                // holds a String in the other modes.
                Function0 action = (Function0) this.payload;
                Composer composer = (Composer) obj;
                int flags = ComposeUpdater.changedFlags(1);
                ActionRows.show(this.color, action, this.firstFlag, this.secondFlag, composer, flags);
                return UnitValue.instance;
            }
        }
    }

    /**
     * Sets mode 0: the label comes first, and secondFlag adds a trailing icon.
     */
    public StatsTitleContent(boolean firstFlag, long color, String text, boolean secondFlag) {
        this.mode = 0;
        this.firstFlag = firstFlag;
        this.color = color;
        this.payload = text;
        this.secondFlag = secondFlag;
    }

    /**
     * Sets mode 1: the icon comes first, then the label.
     */
    public StatsTitleContent(boolean firstFlag, boolean secondFlag, long color, String text) {
        this.mode = 1;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.color = color;
        this.payload = text;
    }
}
