/*
 * Holds thirty composable lambda bodies behind one three-argument function object and picks which
 * one to run from the caseIndex fixed at construction. Case 1 is a layout block: it reads a
 * MeasureScope, a Density and Constraints and returns whatever scope.layout returns. Every other
 * case treats the second argument as a ComposerHandle and the third as Int flags, and returns
 * Unit. Those cases share one pattern: they ask the composer through shouldExecute whether to run,
 * then either emit one text, icon, titled header or empty state, or call skipToGroupEnd. Cases 2
 * and 3 emit nothing either way, and only case 0 reads the first argument.
 */
package app.ui

import alignment.Alignments
import app.billing.ui.EmptyStateComposables
import app.functions.TimeRange
import app.functions.VersionStore
import app.profile.ThemeSections
import app.sessions.ChatAdapter
import app.support.ComposeHelpers
import app.ui2.AppColors
import app.ui2.LocalAppColors
import app.ui2.PlaceableBlock
import app.ui2.chatText
import app.workout.WorkoutViews
import app.workout.ui.WorkoutComponents
import composition.ComposerHandle
import drawing.IconFactory
import font.FontWeights
import icons.MathRounding
import measure.Density
import measure.MeasureScope
import modifier.ModifierCompanion
import localization.Localization
import ui.layout.ImageIcon
import ui.layout.PaddingModifiers
import ui.layout.SizeModifiers
import units.Constraints
import kotlin.jvm.functions.Function3

// Lambda body dispatch for common composable wrappers
class ComposeLambdaBody(private val caseIndex: Int) : Function3<Any?, Any?, Any?, Any> {

    /**
     * The arguments arrive untyped, so each branch casts them to the types it expects. A call
     * whose arguments do not match the chosen case fails with a cast exception instead of drawing,
     * and so does a null third argument in any branch that casts it to Int.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val a1 = p1
        val a2 = p2
        val a3 = p3
        // caseIndex is set once and never changes, so an instance runs the same branch on every
        // call. Each branch matches one constant, so the order of the branches has no effect, and
        // any value outside 0 to 28, negatives included, falls to the else branch.
        when (caseIndex) {
            0 -> {
                // Case 0 is the only branch that reads the first argument; its background color is
                // the one the icon is built with below.
                val colors = a1 as ContextMenuColors
                val composer = a2 as ComposerHandle
                // Declared var because the next step may add a bit to it before the execution
                // check.
                var flags = a3 as Int
                // Records whether the item changed unless the caller already knows
                if ((flags and 6) == 0) {
                    // Worked example: with flags 0, the and with 6 gives 0, so
                    // composer.changed(colors) is called and flags becomes 4 if it returns true,
                    // or 2 if it returns false. With flags already 2 or 4 the test fails and
                    // colors is never compared.
                    flags = flags or if (composer.changed(colors)) 4 else 2
                }
                // Runs the body only when it cannot be skipped
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // The modifier is built from the inside out: padding on the companion instance
                    // first, then fillWidth at fraction 1f, then sizeRange with the icon size.
                    // Reordering these calls changes the order of the chain.
                    val imgModifier = SizeModifiers.sizeRange(
                        SizeModifiers.fillWidth(
                            PaddingModifiers.padding(ModifierCompanion.instance, 0f, ContextMenuDimens.iconPadding, 1),
                            1f
                        ),
                        ContextMenuDimens.iconSize
                    )
                    // IconFactory.icon combines the modifier, the background from colors and
                    // VersionStore.shape, and ImageIcon.icon receives that result with the
                    // composer and a zero final argument.
                    ImageIcon.icon(
                        IconFactory.icon(imgModifier, colors.background, VersionStore.shape),
                        composer,
                        0
                    )
                } else {
                    // Every skipping branch in this class ends with this one call and emits
                    // nothing else.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Case 1 receives no composer and no flags; its three arguments are a measure
                // scope, a density and constraints, in that order.
                val scope = a1 as MeasureScope
                val density = a2 as Density
                val constraints = a3 as Constraints
                // constraints.value is converted through the density once, and that one size
                // supplies both the width and the height passed to layout.
                val size = density.toIntSize(constraints.value)
                val w = size.width
                val h = size.height
                // A new ChatAdapter(18) and a new PlaceableBlock are created on every invocation;
                // the class keeps no field but caseIndex, so nothing carries over between calls.
                // The PlaceableBlock gets the same size object and a second argument of 0.
                val factory = ChatAdapter(18)
                val cached = PlaceableBlock(size, 0)
                // This is the only branch that returns something other than Unit: it returns the
                // value from scope.layout.
                return scope.layout(w, h, Alignments.instance, factory, cached)
            }
            // Cases 3 and 2 have identical bodies. When shouldExecute returns true they simply
            // return, so their only effect is the skipToGroupEnd call on the other path.
            3 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                // The bits under 0x11 equal 16 only when bit 16 is set and bit 1 is clear. Flags
                // 16 makes this argument false, while flags 17 or 0 make it true. Every branch
                // after case 1 uses this same test.
                if (!composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (!composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                // Case 4 shows the cancel text at 16 sp in the secondary text color. That color is
                // read from LocalAppColors through composer.consume each time the body runs.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // chatText takes fifteen content arguments, then the composer and three
                    // trailing Ints. Those Ints change from branch to branch along with which
                    // arguments are filled, so a call copied into a new branch needs its trailing
                    // Ints copied with it.
                    chatText(
                        Localization.get("cancel"), null,
                        (composer.consume(LocalAppColors) as AppColors).textSecondary, null,
                        ComposeHelpers.sp(16), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24576, 0, 262122
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                // Case 5 shows the ok text at 16 sp in the primary color with the bold weight. Its
                // trailing Ints differ from case 4, which passes no weight.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    chatText(
                        Localization.get("ok"), null,
                        (composer.consume(LocalAppColors) as AppColors).primary, null,
                        ComposeHelpers.sp(16), FontWeights.bold, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1597440, 0, 262058
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                // Case 6 takes its color from the static TimeRange.textColor instead of consuming
                // LocalAppColors, and shows start_workout at 17 sp bold.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    chatText(
                        Localization.get("start_workout"), null, TimeRange.textColor, null,
                        ComposeHelpers.sp(17), FontWeights.bold, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1597824, 0, 262058
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Case 7 shows edit at 15 sp with the medium weight in the primary color. Case
                    // 16 has the same styling and the same trailing Ints.
                    chatText(
                        Localization.get("edit"), null,
                        (composer.consume(LocalAppColors) as AppColors).primary, null,
                        ComposeHelpers.sp(15), FontWeights.medium, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1597440, 0, 262058
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Case 8 is identical to case 4 except for the 15 sp size.
                    chatText(
                        Localization.get("cancel"), null,
                        (composer.consume(LocalAppColors) as AppColors).textSecondary, null,
                        ComposeHelpers.sp(15), null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24576, 0, 262122
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Case 9 sets only the text and the error color; the size is left at 0L, and
                    // the trailing Ints match case 11, which has the same shape.
                    chatText(
                        Localization.get("unsaved_discard"), null,
                        (composer.consume(LocalAppColors) as AppColors).error, null,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Cases 10, 12, 20, 22 and 24 are identical: cancel with the color and size
                    // both 0L, no weight and no style.
                    chatText(
                        Localization.get("cancel"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Case 11 has the same shape as case 9, with the delete key instead of
                    // unsaved_discard.
                    chatText(
                        Localization.get("delete"), null,
                        (composer.consume(LocalAppColors) as AppColors).error, null,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    chatText(
                        Localization.get("cancel"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Cases 13, 15 and 21 are identical: ok with every styling argument left at 0L
                    // or null.
                    chatText(
                        Localization.get("ok"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Case 14 fills the fifteenth content argument with WorkoutViews.headerStyle.
                    // Only this branch and case 25 pass a non-null value there, and both use a
                    // non-zero second trailing Int.
                    chatText(
                        Localization.get("my_workout_create"), null, TimeRange.textColor, null,
                        ComposeHelpers.sp(15), FontWeights.bold, null, 0L, null, 0L, 0, false, 0, 0,
                        WorkoutViews.headerStyle,
                        composer, 1597824, 12582912, 130986
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    chatText(
                        Localization.get("ok"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Case 16 reuses the styling of case 7 and changes only the localization key.
                    chatText(
                        Localization.get("pro_refresh_status"), null,
                        (composer.consume(LocalAppColors) as AppColors).primary, null,
                        ComposeHelpers.sp(15), FontWeights.medium, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1597440, 0, 262058
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Case 17 shows save with the same empty styling and trailing Ints as the
                    // plain cancel and ok branches.
                    chatText(
                        Localization.get("save"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Cases 18, 19 and 23 all color their text with the static
                    // ThemeSections.accentColor and share the trailing Ints 384, 0 and 262138.
                    // Cases 19 and 23 are identical.
                    chatText(
                        Localization.get("ach_reset_action"), null, ThemeSections.accentColor, null,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 384, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    chatText(
                        Localization.get("delete"), null, ThemeSections.accentColor, null,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 384, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    chatText(
                        Localization.get("cancel"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    chatText(
                        Localization.get("ok"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    chatText(
                        Localization.get("cancel"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    chatText(
                        Localization.get("delete"), null, ThemeSections.accentColor, null,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 384, 0, 262138
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    chatText(
                        Localization.get("cancel"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Case 25 is the only text branch that passes a modifier as the second
                    // argument: paddingFull with 2f, 0f, 2f, 2f and a final 2. It also passes
                    // WorkoutComponents.bodyTextStyle as the fifteenth argument.
                    chatText(
                        Localization.get("program_subtitle"),
                        PaddingModifiers.paddingFull(
                            ModifierCompanion.instance,
                            2f, 0f, 2f, 2f, 2
                        ),
                        (composer.consume(LocalAppColors) as AppColors).textSecondary, null,
                        ComposeHelpers.sp(13), null, null, 0L, null, 0L, 0, false, 0, 0,
                        WorkoutComponents.bodyTextStyle,
                        composer, 24624, 12582912, 131048
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // TitledHeader takes two Ints and the composer first, then a title, an
                    // optional second string and an optional modifier. Case 26 passes both
                    // localized strings, no modifier, and the Ints 0 and 4.
                    WorkoutComponents.TitledHeader(
                        0, 4, composer,
                        Localization.get("section_beginners"),
                        Localization.get("section_beginners_note"),
                        null
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // Case 27 passes no second string but adds a modifier from paddingFull with 6f
                    // in its second slot, and uses the Ints 432 and 0 instead of 0 and 4.
                    WorkoutComponents.TitledHeader(
                        432, 0, composer,
                        Localization.get("section_my"),
                        null,
                        PaddingModifiers.paddingFull(
                            ModifierCompanion.instance,
                            0f, 6f, 0f, 0f, 13
                        )
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // The icon is fetched only when the body runs, so a skipped pass never calls
                    // MathRounding.icon.
                    val icon = MathRounding.icon()
                    // The empty state gets an icon, a title key, a hint key and a modifier with
                    // 40f in the second padding slot. It is built the same way as in the else
                    // branch; only the icon source and the keys differ.
                    EmptyStateComposables.emptyState(
                        icon,
                        Localization.get("ach_empty_title"),
                        Localization.get("ach_empty_hint"),
                        PaddingModifiers.paddingFull(
                            ModifierCompanion.instance,
                            0f, 40f, 0f, 0f, 13
                        ),
                        composer, 3072, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every caseIndex that is not listed above, including negative or large values,
                // shows this no-workouts empty state instead of failing.
                val composer = a2 as ComposerHandle
                val flags = a3 as Int
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    // As in case 28, the icon is fetched only when the body actually runs.
                    val icon = ComposeHelpers.getDirectionsRunIcon()
                    EmptyStateComposables.emptyState(
                        icon,
                        Localization.get("no_workouts_yet"),
                        Localization.get("no_workouts_hint"),
                        PaddingModifiers.paddingFull(
                            ModifierCompanion.instance,
                            0f, 40f, 0f, 0f, 13
                        ),
                        composer, 3072, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
