/*
 * Composable callback that draws a title and a subtitle in one of four layouts, chosen by arity.
 * The layouts are a ProFeatureRow delegate, a centred column of auto-sized lines, a row with a
 * walking-activity icon beside localized text, and a plain column with an optional subtitle. Each
 * inline layout checks the changed bits, builds a layout policy and opens a node, creating it on
 * first composition and reusing it afterwards. It then feeds the node layout, locals, hash, flags
 * and modifier, draws the children, and closes every group it opened.
 */
package app.ui4;

import app.activity.ActivityColors;
import app.chart.ChartComposables;
import app.functions.Function2;
import app.icons.AppIcons;
import app.lazy.UnitValue;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;
import app.run.db.CompositionLocal;
import app.run.db.LocalMap;
import app.support.ComposeHelpers;
import app.sync3.ActivityType;
import app.ui2.AppColors;
import app.ui2.AppIcon;
import app.ui2.ChatComposablesKt;
import app.ui2.ColorLocals;
import app.util.HashUtils;
import localization.Localization;
import ui.autosize.StepAutoSize;
import ui.font.FontWeight;
import ui.layout.Arrangement;
import ui.layout.LayoutFactory;
import ui.layout.LayoutModifiers;
import ui.layout.LayoutNode;
import ui.layout.RowLayout;
import ui.layout.RowLayoutFactory;
import ui.layout.SizeModifiers;
import ui.modifier.Alignment;
import ui.modifier.HorizontalAlignment;
import ui.modifier.Modifier;
import ui.modifier.ModifierCompanion;
import ui.modifier.ModifierHelpers;
import ui.modifier.VerticalAlignment;
import ui.node.ComposeSession;
import ui.node.NodeInit;
import ui.node.NodeSetter;
import ui.node.UpdateSlots;
import ui.node.ValueSetter;
import ui.textstyle.TextAlign;

public final class ScreenLambda implements Function2 {

    /**
     * First line of text; case 2 localizes it, and cases 1 and default draw it as given.
     */
    public final String title;
    /**
     * Second line; only the default branch checks it for null and leaves it out.
     */
    public final String subtitle;

    public final int arity;

    /**
     * Instances from this constructor take the case-0 branch of invoke.
     */
    public ScreenLambda(final int arity, String title, String subtitle) {
        super();

        this.arity = 0;

        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Stores arity as given, so 1, 2 or any other value selects the matching branch of invoke.
     */
    public ScreenLambda(String title, String subtitle, int arity, byte b) {
        super();

        this.arity = arity;

        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {

        int arity = this.arity;

        // Base modifier that the branches either extend or pass unchanged.
        ModifierCompanion modifier = ModifierCompanion.instance;
        String s = this.subtitle;
        String t = this.title;

        // Always false; it fills the second argument of shouldExecute only when the low two
        // changed bits equal 2.
        boolean flag = false;
        UnitValue answer = UnitValue.instance;

        switch (arity) {

            case 0: {

                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();

                // The incoming Integer is only null-checked; ProFeatureRow always gets
                // changedBits(1).
                int changed = 1;
                ProComposables.ProFeatureRow(t, s, composer, ComposeUpdater.changedBits(changed));
                return answer;
            }
            case 1: {

                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;

                // shouldExecute gets bit 0 of changed and whether bits 0-1 differ from 2: changed
                // 2 passes (0, false), changed 3 passes (1, true), changed 0 passes (0, true). A
                // false result skips the whole group.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : flag)) {
                    // Column modifier: full available height, with paddingAround(6, 10) applied
                    // after the fill.
                    Modifier modifier3 = LayoutModifiers.paddingAround(SizeModifiers.fillHeight(modifier, 1.0F), 6, 10);
                    HorizontalAlignment horizontal = Alignment.CENTER_HORIZONTAL;
                    // Column policy that centres children both along the column and across it.
                    LayoutNode columnPolicy = LayoutFactory.create(Arrangement.CENTER, horizontal, composer, 54);
                    // Hash of composer.compositionKey, stored on the node through setHash below.
                    int hash = Long.hashCode(composer.compositionKey);
                    LocalMap map = composer.currentLocalMap();
                    Modifier materialize = ModifierHelpers.materialize(composer, modifier3);
                    ComposeSession.INSTANCE.getClass();
                    NodeInit nodeInit = UpdateSlots.nodeInit;
                    composer.startNode();
                    // inserting is true on first composition, so a new node is made from nodeInit;
                    // on later passes the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeInit);
                    } else {
                        composer.useNode();
                    }
                    // The five setters run in a fixed order, layout, locals, hash, flags,
                    // modifier, and the other branches repeat it.
                    ComposeUpdater.setValue(composer, columnPolicy, UpdateSlots.setLayout);
                    ComposeUpdater.setValue(composer, map, UpdateSlots.setLocals);
                    ComposeUpdater.setInt(composer, hash, UpdateSlots.setHash);
                    ComposeUpdater.invokeSlot(composer, UpdateSlots.setNodeFlags);
                    ComposeUpdater.setValue(composer, materialize, UpdateSlots.setModifier);
                    // Title auto-size bounds run from 14 to 18 with a step of 0.5; the title is
                    // bold and in the theme's primary text colour.
                    long minSize = ComposeHelpers.packInt(14);
                    long maxSize = ComposeHelpers.packInt(18);
                    long step = ComposeHelpers.packDouble(0.5);
                    StepAutoSize autoSize = new StepAutoSize(minSize, maxSize, step);
                    FontWeight bold = FontWeight.BOLD;
                    // Colours are read from the composition local, so both lines follow the
                    // current theme.
                    CompositionLocal colorsLocal = ColorLocals.appColors;
                    long textPrimary = ((AppColors) composer.consume(colorsLocal)).textPrimary;
                    TextAlign align = new TextAlign(3);
                    ChatComposablesKt.chatText(this.title, null, textPrimary, autoSize, 0L, bold, null, 0L, align, 0L, 0, false, 1, 0, null, composer, 1572864, 24576, 244658);
                    // A spacer of height 3 separates the title from the subtitle.
                    LayoutModifiers.spacer(composer, SizeModifiers.height(modifier, 3));
                    // Subtitle bounds run from 10 to 11.5 with a step of 0.5, in regular weight
                    // and the secondary text colour.
                    long minSize2 = ComposeHelpers.packInt(10);
                    long maxSize2 = ComposeHelpers.packDouble(11.5);
                    long step2 = ComposeHelpers.packDouble(0.5);
                    StepAutoSize autoSize2 = new StepAutoSize(minSize2, maxSize2, step2);
                    long textSecondary = ((AppColors) composer.consume(colorsLocal)).textSecondary;
                    TextAlign align2 = new TextAlign(3);
                    ChatComposablesKt.chatText(this.subtitle, null, textSecondary, autoSize2, 0L, null, null, 0L, align2, 0L, 0, false, 1, 0, null, composer, 0, 24576, 244722);
                    // Closes the node opened by startNode; leaving it out would unbalance the
                    // composer's groups.
                    composer.endGroup(true);
                } else {
                    // Nothing relevant changed, so the composer skips this group and keeps its
                    // earlier content.
                    composer.skipToGroupEnd();
                }
            } break;

            case 2: {

                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;

                // Same changed-bit test as case 1.
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2 ? true : flag)) {
                    VerticalAlignment vertical = Alignment.CENTER_VERTICALLY;
                    // The row places its children 10 apart, centred vertically.
                    RowLayout rowPolicy = RowLayoutFactory.create(Arrangement.spacedBy(10), vertical, composer, 54);
                    int hash = Long.hashCode(composer.compositionKey);
                    LocalMap map = composer.currentLocalMap();
                    Modifier materialize = ModifierHelpers.materialize(composer, modifier);
                    ComposeSession.INSTANCE.getClass();
                    NodeInit nodeInit = UpdateSlots.nodeInit;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeInit);
                    } else {
                        composer.useNode();
                    }
                    // Setters are kept in locals so the inner column below reuses them.
                    ValueSetter setLayout = UpdateSlots.setLayout;
                    ComposeUpdater.setValue(composer, rowPolicy, setLayout);
                    ValueSetter setLocals = UpdateSlots.setLocals;
                    ComposeUpdater.setValue(composer, map, setLocals);
                    Integer boxedHash = hash;
                    ValueSetter setHash = UpdateSlots.setHash;
                    ComposeUpdater.setInt(composer, boxedHash, setHash);
                    NodeSetter setNodeFlags = UpdateSlots.setNodeFlags;
                    ComposeUpdater.invokeSlot(composer, setNodeFlags);
                    ValueSetter setModifier = UpdateSlots.setModifier;
                    ComposeUpdater.setValue(composer, materialize, setModifier);
                    // Activity icon sized exactly 20, tinted with the colour for
                    // ActivityType.Walk.
                    AppIcon.show(AppIcons.activityIcon(), null, SizeModifiers.requiredSize(modifier, 20), ActivityColors.colorFor(ActivityType.Walk, composer), composer, 432, 0);
                    // The inner column stacks title and subtitle 2 apart, aligned to the start,
                    // and opens a second node inside the row.
                    LayoutNode columnPolicy = LayoutFactory.create(Arrangement.spacedBy(2), Alignment.START, composer, 6);
                    int hash2 = Long.hashCode(composer.compositionKey);
                    LocalMap map2 = composer.currentLocalMap();
                    Modifier materialize2 = ModifierHelpers.materialize(composer, modifier);
                    composer.startNode();
                    // The inner node follows the same create-or-reuse rule with the same nodeInit.
                    if (composer.inserting) {
                        composer.createNode(nodeInit);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.setValue(composer, columnPolicy, setLayout);
                    ComposeUpdater.setValue(composer, map2, setLocals);
                    // Hash and flags for the inner node go through one HashUtils call that is
                    // given the same setters.
                    HashUtils.setHashAndFlags(hash2, composer, setHash, composer, setNodeFlags);
                    ComposeUpdater.setValue(composer, materialize2, setModifier);
                    Localization localization = Localization.INSTANCE;
                    // Both lines pass through Localization.localize before drawing; t and s hold
                    // the title and subtitle fields.
                    String s3 = Localization.localize(t);
                    // Title at size 14, medium weight, primary colour; the subtitle below uses
                    // 11.5 and the secondary colour.
                    long fontSize = ComposeHelpers.packInt(14);
                    FontWeight fontWeight = FontWeight.MEDIUM;
                    CompositionLocal colorsLocal = ColorLocals.appColors;
                    ChatComposablesKt.chatText(s3, null, ((AppColors) composer.consume(colorsLocal)).textPrimary, null, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, ChartComposables.defaultTextStyle, composer, 1597440, 12582912, 130986);
                    String s4 = Localization.localize(s);
                    long fontSize2 = ComposeHelpers.packDouble(11.5);
                    ChatComposablesKt.chatText(s4, null, ((AppColors) composer.consume(colorsLocal)).textSecondary, null, fontSize2, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                    // The two endGroup calls close the inner column node and then the row node, in
                    // reverse of their opening order.
                    composer.endGroup(true);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
            } break;

            default: {

                Composer composer = (Composer) arg1;
                int changed = (Integer) arg2;

                // Same test as the other branches, kept in flag2.
                boolean flag2 = (changed & 3) != 2;
                if (composer.shouldExecute(changed & 1, flag2)) {
                    // Column stacking children from the top and aligning them to the start.
                    LayoutNode columnPolicy = LayoutFactory.create(Arrangement.TOP, Alignment.START, composer, 0);
                    int hash = Long.hashCode(composer.compositionKey);
                    LocalMap map = composer.currentLocalMap();
                    ModifierCompanion companion = ModifierCompanion.instance;
                    // Materializes the bare companion, so the column carries no size or padding of
                    // its own.
                    Modifier materialize = ModifierHelpers.materialize(composer, companion);
                    ComposeSession.INSTANCE.getClass();
                    NodeInit nodeInit = UpdateSlots.nodeInit;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeInit);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.setValue(composer, columnPolicy, UpdateSlots.setLayout);
                    ComposeUpdater.setValue(composer, map, UpdateSlots.setLocals);
                    ComposeUpdater.setInt(composer, hash, UpdateSlots.setHash);
                    ComposeUpdater.invokeSlot(composer, UpdateSlots.setNodeFlags);
                    ComposeUpdater.setValue(composer, materialize, UpdateSlots.setModifier);
                    // Title at size 15, medium weight.
                    long fontSize = ComposeHelpers.packInt(15);
                    FontWeight weight = FontWeight.MEDIUM;
                    ChatComposablesKt.chatText(this.title, null, 0L, null, fontSize, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262062);
                    String subtitleText = this.subtitle;
                    // Replaceable groups with distinct keys let the composer tell the
                    // with-subtitle shape from the without-subtitle shape when subtitle switches
                    // between null and a value.
                    if (subtitleText != null) {
                        composer.startReplaceableGroup(448735622);
                        long fontSize2 = ComposeHelpers.packInt(13);
                        long textSecondary = ((AppColors) composer.consume(ColorLocals.appColors)).textSecondary;
                        // Subtitle at size 13 in the secondary colour, wrapped in a paddedBy
                        // modifier.
                        ChatComposablesKt.chatText(subtitleText, LayoutModifiers.paddedBy(companion, 0.0F, 1, 0.0F, 0.0F, 13), textSecondary, null, fontSize2, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
                    } else {
                        composer.startReplaceableGroup(438796030);
                    }
                    // endGroup(false) closes the replaceable group opened in either branch;
                    // endGroup(true) then closes the column node.
                    composer.endGroup(false);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
            } break;

        }

        // Cases 1, 2 and default all end here with the same Unit result as case 0.
        return answer;
    }
}
