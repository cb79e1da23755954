/*
 * Renders one piece of text in one of fifteen styles, picked by $kind, when the composition
 * runtime calls it with a Composer and an Integer of force flags. Some kinds draw the text
 * directly through TextHelper.BasicText, using a size, colour scheme and a colour read from the
 * Palette that the composer provides under LocalPalette.key. Kind 6 also wraps the text in a box
 * layout node. The other kinds delegate to a composable elsewhere that takes just the text. Every
 * path returns UnitValue.instance.
 */
package app.billing.ui;

import app.chart.ActivityPanelKt;
import app.chart.ChartComposables;
import functions.Function2;
import layout.LayoutFactory;
import layout.LayoutModifiers;
import layout.SizeModifiers;
import app.lazy.UnitValue;
import material.LocalPalette;
import material.Palette;
import material.TextHelper;
import measure.MeasurePolicy;
import node.NodeFactory;
import node.NodeSetters;
import app.profile.ProfileInputsKt;
import app.run.db.ComposeUpdater;
import app.run.db.Composer;
import runtime.LocalMap;
import app.stats.StatsScreenKt;
import style.ColorScheme;
import style.FontTable;
import support.TextSizes;
import ui.theme.FontWeightTable;
import typography.TextStyle;
import localization.Alignment;
import localization.ComposedModifiers;
import localization.Modifier2;
import localization.ModifierCompanion;
import app.workout.ui.WorkoutComponents;
import app.workout3.WorkoutScreens;

public final class NamedScreenInvoker implements Function2 {
    /**
     * Picks the switch branch in invoke. Values 0 to 13 have their own case, and every other
     * value, negatives included, falls to the default caption.
     */
    public final int $kind;
    public final String $text;

    public NamedScreenInvoker(int i, String str) {
        this.$kind = i;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The inline-drawing cases read obj2 as an Integer and return directly. The delegating
        // cases ignore obj2, pass changedMask(1) and break to the shared return at the end.
        switch (this.$kind) {
            case 0: {
                Composer $composer = (Composer) obj;
                int $force = (Integer) obj2;
                // The second argument is false only when the two low force bits equal 2. For
                // example, force 2 gives (2 & 1) = 0 and false, while force 3 gives 1 and true.
                // When shouldExecute declines, skipToGroupEnd keeps the composer's group position
                // in step.
                if ($composer.shouldExecute($force & 1, ($force & 3) != 2)) {
                    // Title text: size 17, MUTED scheme, the palette's titleColor and
                    // TopBarKt.titleStyle. It passes 1 in the same argument slot that case 0 of
                    // ScreenInvoker leaves at 0.
                    long fontSize = TextSizes.packInt(17);
                    ColorScheme scheme = ColorScheme.MUTED;
                    long color = ((Palette) $composer.consume(LocalPalette.key)).titleColor;
                    TextStyle style = TopBarKt.titleStyle;
                    TextHelper.BasicText(this.$text, null, color, null, fontSize, scheme, null, 0L, null, 0L, 0, false, 1, 0, style, $composer, 1597440,
                            12607488, 114602);
                } else {
                    $composer.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            // Cases 1, 2, 4, 5, 10, 12 and 13 hand the text to a composable in another screen.
            // Each passes changedMask(1) whatever force value arrived.
            case 1:
                ComponentsKt.showLabel(this.$text, (Composer) obj, ComposeUpdater.changedMask(1));
                break;
            case 2:
                ProfileInputsKt.headerText(this.$text, (Composer) obj, ComposeUpdater.changedMask(1));
                break;
            case 3: {
                Composer $composer2 = (Composer) obj;
                int $force2 = (Integer) obj2;
                if ($composer2.shouldExecute($force2 & 1, ($force2 & 3) != 2)) {
                    // Body text, padded by 10 and 5 on the empty companion modifier, drawn at size
                    // 13 in the palette's bodyColor with no scheme or style.
                    Modifier2 padded = LayoutModifiers.paddingModifier(ModifierCompanion.INSTANCE, 10, 5);
                    long fontSize = TextSizes.packInt(13);
                    long color = ((Palette) $composer2.consume(LocalPalette.key)).bodyColor;
                    TextHelper.BasicText(this.$text, padded, color, null, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer2, 24624, 0,
                            262120);
                } else {
                    $composer2.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            case 4:
                WorkoutComponents.SectionTitle(this.$text, (Composer) obj, ComposeUpdater.changedMask(1));
                break;
            case 5:
                StatsScreenKt.SectionHeader(this.$text, (Composer) obj, ComposeUpdater.changedMask(1));
                break;
            case 6: {
                Composer $composer3 = (Composer) obj;
                int $force3 = (Integer) obj2;
                if ($composer3.shouldExecute($force3 & 1, ($force3 & 3) != 2)) {
                    // Padding with defaults, value 11 and 0.0f, applied on top of a sizeRange(30)
                    // modifier. The result is materialized against the composer before the node is
                    // emitted.
                    Modifier2 modifier = LayoutModifiers.paddingModifierWithDefaults(SizeModifiers.sizeRange(ModifierCompanion.INSTANCE, 30), 11, 0.0f, 2);
                    // emits a layout node that wraps the text
                    MeasurePolicy policy = LayoutFactory.boxPolicy(Alignment.DEFAULT, false);
                    // The key hash, the current locals and the materialized modifier are captured
                    // before startNode, so the setters below apply values taken from the
                    // composer's state outside the new node.
                    int keyHash = Long.hashCode($composer3.compoundKey);
                    LocalMap locals = $composer3.currentLocals();
                    Modifier2 materialized = ComposedModifiers.materialize($composer3, modifier);
                    NodeFactory factory = NodeSetters.constructor;
                    // startNode must come first. createNode builds a node only while the composer
                    // is inserting, and useNode reuses the existing one on recomposition.
                    $composer3.startNode();
                    if ($composer3.inserting) {
                        $composer3.createNode(factory);
                    } else {
                        $composer3.useNode();
                    }
                    // The measure policy, locals, key hash, update hook and modifier are applied
                    // to the node just started, in this order.
                    ComposeUpdater.set($composer3, policy, NodeSetters.setMeasurePolicy);
                    ComposeUpdater.set($composer3, locals, NodeSetters.setLocals);
                    ComposeUpdater.setInt($composer3, keyHash, NodeSetters.setCompoundKey);
                    ComposeUpdater.applyHook($composer3, NodeSetters.updateHook);
                    ComposeUpdater.set($composer3, materialized, NodeSetters.setModifier);
                    // Caption at the fractional size 11.5 through packDouble rather than packInt,
                    // with the MUTED scheme and the chart default text style.
                    long fontSize = TextSizes.packDouble(11.5);
                    ColorScheme scheme = ColorScheme.MUTED;
                    long color = ((Palette) $composer3.consume(LocalPalette.key)).captionColor;
                    TextStyle style = ChartComposables.defaultTextStyle;
                    TextHelper.BasicText(this.$text, null, color, null, fontSize, scheme, null, 0L, null, 0L, 0, false, 0, 0, style, $composer3, 1597440,
                            12582912, 130986);
                    // Closes the node opened by startNode after the text inside it has been
                    // emitted. Without it the composer's node nesting would stay open.
                    $composer3.endNode(true);
                } else {
                    $composer3.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            case 7: {
                Composer $composer4 = (Composer) obj;
                int $force4 = (Integer) obj2;
                if ($composer4.shouldExecute($force4 & 1, ($force4 & 3) != 2)) {
                    // Kinds 7 and 8 are identical: the text with every style argument left at its
                    // zero or null default.
                    TextHelper.BasicText(this.$text, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer4, 0, 0,
                            262142);
                } else {
                    $composer4.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            case 8: {
                Composer $composer5 = (Composer) obj;
                int $force5 = (Integer) obj2;
                if ($composer5.shouldExecute($force5 & 1, ($force5 & 3) != 2)) {
                    TextHelper.BasicText(this.$text, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer5, 0, 0,
                            262142);
                } else {
                    $composer5.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            case 9: {
                Composer $composer6 = (Composer) obj;
                int $force6 = (Integer) obj2;
                if ($composer6.shouldExecute($force6 & 1, ($force6 & 3) != 2)) {
                    // Kind 9 is the same size 13 ACCENT caption as kind 11, with
                    // FontWeightTable.weightTable and the chart text style added.
                    long fontSize = TextSizes.packInt(13);
                    ColorScheme scheme = ColorScheme.ACCENT;
                    FontTable fonts = FontWeightTable.weightTable;
                    long color = ((Palette) $composer6.consume(LocalPalette.key)).captionColor;
                    TextStyle style = ChartComposables.defaultTextStyle;
                    TextHelper.BasicText(this.$text, null, color, null, fontSize, scheme, fonts, 0L, null, 0L, 0, false, 0, 0, style, $composer6, 14180352,
                            12582912, 130858);
                } else {
                    $composer6.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            case 10:
                WorkoutScreens.SectionTitle(this.$text, (Composer) obj, ComposeUpdater.changedMask(1));
                break;
            case 11: {
                Composer $composer7 = (Composer) obj;
                int $force7 = (Integer) obj2;
                if ($composer7.shouldExecute($force7 & 1, ($force7 & 3) != 2)) {
                    long fontSize = TextSizes.packInt(13);
                    ColorScheme scheme = ColorScheme.ACCENT;
                    long color = ((Palette) $composer7.consume(LocalPalette.key)).captionColor;
                    TextHelper.BasicText(this.$text, null, color, null, fontSize, scheme, null, 0L, null, 0L, 0, false, 0, 0, null, $composer7, 1597440, 0,
                            262058);
                } else {
                    $composer7.skipToGroupEnd();
                }
                return UnitValue.instance;
            }
            case 12:
                ChartComposables.UpperCaseLabel(this.$text, (Composer) obj, ComposeUpdater.changedMask(1));
                break;
            case 13:
                ActivityPanelKt.showHeader(this.$text, (Composer) obj, ComposeUpdater.changedMask(1));
                break;
            // Catches kind 14 and any out-of-range kind.
            default:
                ActivityPanelKt.drawCaption(this.$text, (Composer) obj, ComposeUpdater.changedMask(1));
                break;
        }
        return UnitValue.instance;
    }

    /**
     * The middle int is never read. $kind comes from the third parameter, so the argument order
     * differs from the (int, String) constructor.
     */
    public NamedScreenInvoker(String str, int i, int kind) {
        this.$kind = kind;
        this.$text = str;
    }
}
