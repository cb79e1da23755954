/*
 * Composable and span-building bodies share one Function3 class, so a single type can stand in for
 * many small lambdas that each carry two captured values. The captured values sit in firstArg and
 * secondArg, and invoke casts them to the types that the branch picked by caseIndex expects. The
 * three call arguments are usually a scope, a Composer and a changed bitmask. Most branches run
 * their body only when Composer.shouldExecute agrees, and call skipToGroupEnd otherwise. Branches
 * 11 and the fallback return a Modifier2; branch 12 adds a typeface span to a Spannable; the rest
 * return Unit.
 */
package composables

import achievements.AchievementKind
import actions.ActionSuspendLambda
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import animation.AnimatedValue
import billing.ProStateHolder
import app.chart.RoutePalette
import chat.ChatActions
import app.dispatch.CoroutineScope
import app.database.DatabaseFunction
import draw.ClipModifiers
import app.flow2.EventBus
import fonts.ResolvedFont
import foundation.FoundationModifiers
import geometry.Point2
import graphics.BrushFactory
import app.functions.Color2
import graphics.ColorFunctions
import app.shared.AppHelper
import input.PointerModifiers
import interaction.InteractionLambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.Boxes
import layout.ButtonScope
import layout.Columns
import layout.ConstraintsScope
import layout.ContextMenuScope
import layout.LayoutModifiers
import layout.PaddingValues
import ui.layout.SizeModifiers
import lazy.LazyItemScope
import material.Dividers
import material.MaterialLambda
import material.MenuItems
import material.ProgressIndicators
import material.StatsTheme
import material.StatsThemeLocals
import material.TextViews
import menu.MenuClickLambda
import menu.MenuTextLambda
import modifier.Alignment
import modifier.Modifier2
import modifier.ModifierCompanion
import modifier.ModifierFactory
import motion.OffsetAnimations
import app.nav.AppNavGraph
import node.NodeSetters
import paragraph.TextAlignment
import pro.ProState
import runs.WorkoutItemRow
import runs.WorkoutLambda
import runs.WorkoutRowState
import app.run.db.Composer
import runtime.Composers
import runtime.MutableValueHolder
import runtime.RuntimeFunctions
import runtime.ValueHolder
import shapes.ShapeDefaults
import spans.TypefaceSpan
import app.stats.ActionDispatcher
import app.stats.CalendarScreens
import app.stats.OverviewData
import stats.OverviewSections
import app.stats.OverviewState
import stats.PeriodType
import app.stats.PointerInputHandler
import stats.StatsLambda
import app.stats.StatsPrefsListener
import app.stats.StatsState
import stats.StatsSuspendLambda
import app.support.ComposeHelpers
import support.NumberHelpers
import swipe.SwipeActions
import sync.SyncContext
import ui.theme.FontWeightTable
import text.LazyTypeface
import text.TypeMapper
import textstyle.TextParams
import theme.AppFonts
import theme.RatingRequest
import typefaces.FontCache
import localization.Localization
import app.support.AppUtils2
import app.workout.WorkoutViews
import app.workout.ui.WorkoutComponents

/**
 * Shared composable lambda body; [caseIndex] selects which of the captured lambdas this instance runs.
 */
class ComposableLambda(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes its two captures in reverse order (the Function0 first) and fixes caseIndex at 14,
     * which has no branch of its own, so these instances run the else branch, where secondArg is
     * the Function0 and firstArg the Function1.
     */
    constructor(secondArg: Function0<*>, firstArg: Function1<*, *>) : this(14, firstArg, secondArg)

    /**
     * Dispatches on caseIndex; each branch casts p1..p3 and the captures itself, so passing the
     * wrong argument types for a given index fails with a ClassCastException at the cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val arg1 = p1
        val arg2 = p2
        val arg3 = p3
        // Sentinel compared by identity against rememberedValue(): seeing it means nothing is
        // stored yet, so the branch builds the value and stores it with updateRememberedValue.
        val empty = Composers.EMPTY
        when (caseIndex) {
            0 -> {
                val captured1 = firstArg as Function1<ContextMenu, Unit>
                val captured2 = secondArg as ContextMenuColors
                val composable = arg1 as ContextMenuScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // shouldExecute receives bit 0 of changed and whether bits 0 and 4 differ from the
                // pattern 16, for example changed=17 gives 17 and 0x11 = 17, so the flag is true,
                // while changed=16 gives exactly 16, so it is false.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The ContextMenu is created once and stored, so later passes get the same
                    // menu object back.
                    var remembered = composer.rememberedValue()
                    if (remembered === empty) {
                        remembered = ContextMenu()
                        composer.updateRememberedValue(remembered)
                    }
                    val contextMenu = remembered as ContextMenu
                    // Clears the reused menu before captured1 fills it again, so items from an
                    // earlier pass do not pile up next to the new ones.
                    contextMenu.items.clear()
                    captured1.invoke(contextMenu)
                    // Renders only after captured1 has filled the items, using the
                    // ContextMenuColors captured in secondArg.
                    contextMenu.render(captured2, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val captured1 = firstArg as ProState
                val value = secondArg as Function0<Unit>?
                val confirmLabel = arg1 as ButtonScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Picks the label key from the pro state and the optional callback: any state
                    // other than Expired gives pro_unlocked_ok, Expired with a non-null callback
                    // gives pro_expired_renew, and Expired with a null callback gives
                    // pro_expired_later.
                    val label = Localization.getString2(
                        if (captured1 != ProState.Expired) "pro_unlocked_ok"
                        else if (value != null) "pro_expired_renew" else "pro_expired_later"
                    )

                    // Draws the chosen label in white and bold with the app font family, with 17
                    // packed through ComposeHelpers.packInt as its size argument.
                    TextViews.createTextRun(label, null, Color2.white, null, ComposeHelpers.packInt(17), FontWeightTable.bold, AppFonts.family, 0L, null, 0L, 0, false, 0, 0, null, composer, 14180736, 0, 261930)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val captured1 = firstArg as Function0<Unit>
                val captured2 = secondArg as Function0<Unit>
                val swipeScope = arg1 as ButtonScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Fixed ARGB colour for the duplicate action, built through
                    // ColorFunctions.fromArgb.
                    val blue = ColorFunctions.fromArgb(4278221567L)
                    // The duplicate label runs captured1 when clicked and the delete label below
                    // runs captured2, so the order of the two captures decides which action each
                    // label triggers.
                    SwipeActions.SummaryLabel(blue, AppHelper.buildContentCopyIcon(), Localization.getString2("duplicate_short"), captured1, composer, 6)
                    // The delete label takes its first argument from AppUtils2.cardWidth, where
                    // the duplicate label uses the fixed colour, and it shows the delete icon.
                    SwipeActions.SummaryLabel(AppUtils2.cardWidth(composer), WorkoutViews.deleteIcon(), Localization.getString2("delete"), captured2, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            4 -> {
                val captured1 = firstArg as Function0<Unit>
                val captured2 = secondArg as ValueHolder
                val item = arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Reads captured2.value at composition time and casts it to WorkoutRowState,
                    // so the row shows whatever state the holder holds on that pass; captured1
                    // goes to the row as its callback.
                    WorkoutItemRow.render(captured2.value as WorkoutRowState, captured1, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val captured1 = firstArg as ValueHolder
                val captured2 = secondArg as MutableValueHolder
                val item = arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val badge = Localization.getString2("free_run_card_badge")
                    val title = Localization.getString2("free_run_title")
                    val subtitle = Localization.getString2("free_run_card_sub")
                    val request = RatingRequest.Free
                    // The achievement kind is read from the holder on each pass, so the card
                    // follows its current value.
                    val kind = captured1.value as AchievementKind
                    val infinityItem = WorkoutComponents.infinityItem
                    // The click lambda is stored on the first pass only and is not keyed on
                    // captured2, so later passes reuse the WorkoutLambda that was built around the
                    // first holder.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = WorkoutLambda(captured2, 12)
                        composer.updateRememberedValue(onClick)
                    }
                    // Passes the three localized strings, the Free rating request, the current
                    // kind and the shared infinity item into the labeled card.
                    WorkoutComponents.LabeledCard(badge, title, subtitle, request, kind, infinityItem, onClick as Function0<*>, composer, 1772544)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            6 -> {
                val selectedDay1 = firstArg as StatsState
                val captured2 = secondArg as Map<*, *>
                val sheetScope = arg1 as ContextMenuScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Column modifier: symmetric horizontal padding of 16, then 8 of padding on
                    // one side chosen by paddingSides with mask 7.
                    val columnModifier = LayoutModifiers.paddingSides(
                        LayoutModifiers.paddingSymmetric(ModifierCompanion, 16f, 0f, 2), 0f, 0f, 0f, 8f, 7
                    )
                    // Measure policy for a column that stacks children from the top with the
                    // column alignment.
                    val measurePolicy = Columns.measurePolicy(Arrangements.top, Alignment.columnAlignment, composer, 0)
                    // The compound key hash, the current locals and the materialized modifier are
                    // captured before the node starts, because the setters below write them into
                    // the new node.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, columnModifier)
                    val factory = NodeSetters.nodeFactory
                    // Emit the column layout node and apply its policy, locals, key hash and modifier
                    composer.startReusableNode()
                    // While inserting, a fresh node is created from the factory; otherwise the
                    // existing node is reused, so the setters below update it in place.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Writes measure policy, locals, key hash, the init update and the modifier
                    // into the node, in the order the node setters are applied.
                    RuntimeFunctions.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    RuntimeFunctions.set(composer, localMap, NodeSetters.setLocalMap)
                    RuntimeFunctions.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    RuntimeFunctions.applyUpdate(composer, NodeSetters.applyOnInit)
                    RuntimeFunctions.set(composer, materialized, NodeSetters.setModifier)
                    // Month header, weekday header and day grid are separated by spacers of 10 and
                    // 6, and a further 10 spacer sits before the divider.
                    CalendarScreens.MonthHeader(selectedDay1, composer, 0)
                    val spacing = 10f
                    LayoutModifiers.spacer(composer, SizeModifiers.height(ModifierCompanion, spacing))
                    CalendarScreens.WeekdayHeader(0, composer)
                    LayoutModifiers.spacer(composer, SizeModifiers.height(ModifierCompanion, 6f))
                    CalendarScreens.DayGrid(selectedDay1, captured2, composer, 0)
                    LayoutModifiers.spacer(composer, SizeModifiers.height(ModifierCompanion, spacing))
                    val themeLocal = StatsThemeLocals.LocalStatsTheme
                    // The divider colour comes from the StatsTheme provided through
                    // LocalStatsTheme; the same local supplies the text colour further down.
                    Dividers.divider(null, 0f, (composer.consume(themeLocal) as StatsTheme).dividerColor, composer, 0, 3)
                    val label = Localization.getString2("show_all_dates")
                    val fullWidth = SizeModifiers.fillMaxWidth(ModifierCompanion, 1f)
                    // The "show all dates" click handler is rebuilt whenever the StatsState
                    // instance changes, so the click always acts on the current state rather than
                    // one from an earlier pass.
                    val invalid = composer.changed(selectedDay1)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = StatsLambda(selectedDay1, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    // Makes the full-width row clickable with the remembered handler and then adds
                    // 13 of vertical padding.
                    val textModifier = LayoutModifiers.paddingSymmetric(
                        FoundationModifiers.clickable(15, null, fullWidth, onClick as Function0<*>, false), 0f, 13f, 1
                    )
                    // Label text in the theme colour, bold, with size 13.5 packed through
                    // ComposeHelpers.packDouble and TextAlignment(3).
                    TextViews.createTextRun(
                        label, textModifier, (composer.consume(themeLocal) as StatsTheme).color, null,
                        ComposeHelpers.packDouble(13.5),
                        FontWeightTable.bold, null, 0L,
                        TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 1597440, 0, 261032
                    )
                    // Closes the node opened by startReusableNode; without it the column would
                    // stay open for whatever follows.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            7 -> {
                val captured1 = firstArg as StatsState
                val captured2 = secondArg as MutableValueHolder
                val recorder = arg1 as ContextMenuScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Emits one menu item per PeriodType entry, in the enum's declared order.
                    for (periodType in PeriodType.entries as Iterable<PeriodType>) {
                        // The item text is a composable lambda created with a fixed key around a
                        // MenuTextLambda for this period.
                        val text = ComposableLambdas.create(-1405881920, MenuTextLambda(periodType, 22), composer)
                        // Rebuilds the click handler when the StatsState changes or when the
                        // period's ordinal changes, so each menu item keeps a handler bound to its
                        // own period.
                        val invalid = composer.changed(captured1) or composer.changedInt(periodType.ordinal)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            // The handler holds the state, the period and the mutable holder, so
                            // clicking can act on all three.
                            onClick = MenuClickLambda(captured1, periodType, captured2, 16)
                            composer.updateRememberedValue(onClick)
                        }
                        MenuItems.item(text, onClick as Function0<*>, null, null, null, false, null, null, composer, 6, 508)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            8 -> {
                val captured1 = firstArg as List<*>
                val captured2 = secondArg as ActionDispatcher
                val lazyScope = arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The list size is used only as the effect key below, so the effect restarts
                    // when the number of items changes, not when the items change in place.
                    val size: Int = captured1.size
                    // The suspend effect is rebuilt when the dispatcher instance changes.
                    val invalid = composer.changed(captured2)
                    var effect = composer.rememberedValue()
                    if (invalid || effect === empty) {
                        effect = ActionSuspendLambda(captured2, null, 6)
                        composer.updateRememberedValue(effect)
                    }
                    // Starts the stored suspend lambda keyed on the list size.
                    RuntimeFunctions.launchedEffect(composer, size, effect as Function2<*, *, *>)
                    // Full-width box with 16 of vertical padding, holding a 22 size circular
                    // indicator with stroke 2.
                    val boxModifier = LayoutModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(ModifierCompanion, 1f), 0f, 16f, 1)
                    val measurePolicy = Boxes.boxMeasurePolicy(Alignment.boxAlignment, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, boxModifier)
                    val factory = NodeSetters.nodeFactory
                    // Emit the box layout node around the progress indicator
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeFunctions.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    RuntimeFunctions.set(composer, localMap, NodeSetters.setLocalMap)
                    RuntimeFunctions.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    RuntimeFunctions.applyUpdate(composer, NodeSetters.applyOnInit)
                    RuntimeFunctions.set(composer, materialized, NodeSetters.setModifier)
                    ProgressIndicators.circular(SizeModifiers.size(ModifierCompanion, 22f), 0L, 2f, 0L, 0, 0f, composer, 390, 58)
                    // Closes the box node opened above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                val captured1 = firstArg as OverviewData
                val captured2 = secondArg as OverviewState
                val lazyScope = arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Delegates the whole header to OverviewSections with both captures; the item
                    // scope is not passed on.
                    OverviewSections.OverviewHeader(captured1, captured2, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            10 -> {
                val captured1 = firstArg as OverviewState
                val captured2 = secondArg as StatsPrefsListener
                val lazyScope = arg1 as LazyItemScope
                val composer = arg2 as Composer
                val changed = arg3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same delegation pattern as the header branch, for the preferences section.
                    OverviewSections.PreferencesSection(captured1, captured2, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            11 -> {
                val captured1 = firstArg as Function1<*, *>
                val captured2 = secondArg as EventBus
                val segment = arg1 as Modifier2
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // Unlike the branches that use shouldExecute, this one always runs inside a
                // replace group and returns a modifier, so it has no skip path.
                composer.startReplaceGroup(-102778667)
                // A coroutine scope is created on the first pass and reused afterwards, so the
                // pointer handler below keeps the same scope.
                var scopeValue = composer.rememberedValue()
                if (scopeValue === empty) {
                    scopeValue = RuntimeFunctions.createCoroutineScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScope
                var stateValue = composer.rememberedValue()
                if (stateValue === empty) {
                    // Press state starts as null and is shared by the interaction effect and the
                    // pointer handler.
                    stateValue = RuntimeFunctions.mutableValueOf(null)
                    composer.updateRememberedValue(stateValue)
                }
                val pressState = stateValue as MutableValueHolder
                // Keeps the newest captured1 in a holder, so the pointer handler can call the
                // latest callback without being rebuilt for every new lambda.
                val latestHandler = RuntimeFunctions.rememberUpdatedValue(captured1, composer)
                val sourceChanged = composer.changed(captured2)
                var effect = composer.rememberedValue()
                if (sourceChanged || effect === empty) {
                    // The disposable effect is rebuilt when the event bus instance changes and is
                    // tied to that bus through disposableEffect.
                    effect = InteractionLambda(15, pressState, captured2)
                    composer.updateRememberedValue(effect)
                }
                RuntimeFunctions.disposableEffect(captured2, effect as Function1<*, *>, composer)
                // The pointer handler is rebuilt if the coroutine scope instance, the event bus or
                // the updated-value holder changes.
                val pointerInput = composer.changedInstance(coroutineScope) or composer.changed(captured2) or composer.changed(latestHandler)
                var handler = composer.rememberedValue()
                if (pointerInput || handler === empty) {
                    handler = PointerInputHandler(coroutineScope, pressState, captured2, latestHandler)
                    composer.updateRememberedValue(handler)
                }
                // The returned modifier starts from ModifierCompanion and uses the event bus as
                // its pointer input key.
                val result = PointerModifiers.pointerInput(ModifierCompanion, captured2, handler as PointerInputEventHandler)
                // Closes the replace group started at the top of this branch.
                composer.end(false)
                return result
            }

            12 -> {
                val c = firstArg as Spannable
                val fontResolver = secondArg as DatabaseFunction
                val params = arg1 as TextParams
                val start = arg2 as Int
                val end = arg3 as Int
                // Reads font family, weight, style and synthesis from the text params and
                // substitutes a default for each one that is missing.
                val family = params.fontFamily
                // A null weight falls back to FontWeightTable.normal.
                val fontWeight = params.fontWeight ?: FontWeightTable.normal
                val styleValue = params.fontStyle
                // A null style falls back to 0; otherwise its raw value is used.
                val style = if (styleValue != null) styleValue.value else 0
                val synthesisValue = params.synthesis
                // A null synthesis falls back to 65535; otherwise its raw value is used.
                val synthesis = if (synthesisValue != null) synthesisValue.value else 65535
                val fontCache = fontResolver.target as FontCache
                // The resolver's target must be a FontCache whose mapper is a TypeMapper, which
                // turns the four values into a font result.
                val font = (fontCache.mapper as TypeMapper).resolve(family, fontWeight, style, synthesis)
                val typeface: Typeface
                // A LazyTypeface already carries its Typeface in value; any other result is
                // wrapped in a ResolvedFont first.
                if (font !is LazyTypeface) {
                    // Keep the resolved result chained to the previous cache entry
                    val previous = fontCache.cache
                    // The new ResolvedFont points to the previous cache entry and becomes the
                    // cache head, so each non-lazy result adds one link to the chain.
                    val resolved = ResolvedFont(font, previous)
                    fontCache.cache = resolved
                    typeface = resolved.value as Typeface
                } else {
                    typeface = font.value as Typeface
                }
                // Applies the typeface span to the character range from start to end, with the
                // flag 33 passed to setSpan.
                c.setSpan(TypefaceSpan(typeface, 1), start, end, 33)
                return Unit
            }

            13 -> {
                val captured1 = firstArg as RoutePalette
                val captured2 = secondArg as Double?
                val search = arg1 as ConstraintsScope
                val composer = arg2 as Composer
                var changed = arg3 as Int
                // When neither of bits 1 and 2 is set, one of them is filled in from
                // composer.changed(search): 4 if the scope changed, 2 if not, so arg3=0 with an
                // unchanged scope becomes 2.
                if (changed and 6 == 0) {
                    changed = changed or if (composer.changed(search)) 4 else 2
                }

                // With changed=2, 2 and 0x13 is 2, which is not 18, so the body runs; only the
                // exact pattern 18 passes false to shouldExecute.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // The maximum width from the constraints scope sets the marker offset below.
                    val maxWidth = search.maxWidth()
                    val barModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(ModifierCompanion, 1f), 9f)
                    val shape = ShapeDefaults.rounded
                    val clipped = ClipModifiers.clip(barModifier, shape)
                    // The bar is 9 high, full width and rounded, and it is filled with a brush
                    // built from the palette's stop, walk and run colours in that order.
                    val background = FoundationModifiers.brushBackground(
                        clipped,
                        BrushFactory.brush(listOf(Color2(captured1.stopColor), Color2(captured1.walkColor), Color2(captured1.runColor))),
                        null, 6
                    )
                    Boxes.box(background, composer, 0)
                    // The marker is drawn only when a position is given; a null position draws
                    // only the bar.
                    if (captured2 != null) {
                        // Each branch opens a replace group with its own key, and a single
                        // end(false) after the if closes whichever one was started.
                        composer.startReplaceGroup(-802059166)
                        // The position is clamped to 0..1 before scaling, so for example maxWidth
                        // 200 with 1.4 gives 200 × 1.0 − 1.5 = 198.5; the 1.5 is half the 3 passed
                        // as the marker's first dimension.
                        val offset = maxWidth * NumberHelpers.coerceInDouble(captured2, 0.0, 1.0).toFloat() - 1.5f
                        // The white marker sits 3 by 17 at the computed start padding, with a
                        // shadow of 2 and a clip to the same rounded shape.
                        Boxes.box(
                            FoundationModifiers.colorBackground(
                                ClipModifiers.clip(
                                    ClipModifiers.shadow(
                                        SizeModifiers.dimensions(LayoutModifiers.paddingSides(ModifierCompanion, offset, 0f, 0f, 0f, 14), 3f, 17f),
                                        2f, shape, 0L, 0L, 28
                                    ),
                                    shape
                                ),
                                Color2.white, ColorFunctions.rectangleShape
                            ),
                            composer, 0
                        )
                    } else {
                        composer.startReplaceGroup(-836133219)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val captured1 = secondArg as Function0<*>
                val content = firstArg as Function1<Any?, Any?>
                val modifier = arg1 as Modifier2
                val composer = arg2 as Composer
                val changed = arg3 as Int
                // Like branch 11, this branch always runs inside a replace group and returns the
                // Modifier2 produced by content.
                composer.startReplaceGroup(759876635)
                var derived = composer.rememberedValue()
                if (derived === empty) {
                    // The derived holder wraps captured1 and is created once, so target.value
                    // follows whatever captured1 reads.
                    derived = RuntimeFunctions.derivedValueOf(captured1)
                    composer.updateRememberedValue(derived)
                }
                val target = derived as ValueHolder
                var animated = composer.rememberedValue()
                if (animated === empty) {
                    // The animation starts from the target point as it is on the first pass only;
                    // later target changes reach it through the effect, not through this
                    // initializer.
                    val initial = (target.value as Point2).packed
                    val startPoint = Point2(initial)
                    val spec = OffsetAnimations.spring
                    val threshold = OffsetAnimations.visibilityThreshold
                    // Spring animation on the point, using the offset visibility threshold.
                    animated = AnimatedValue(startPoint, spec, Point2(threshold), 8)
                    composer.updateRememberedValue(animated)
                }
                val animatedValue = animated as AnimatedValue
                // The effect is rebuilt only if a different AnimatedValue instance appears, which
                // does not happen while the stored one stays in place.
                val invalid = composer.changedInstance(animatedValue)
                var effect = composer.rememberedValue()
                if (invalid || effect === empty) {
                    effect = StatsSuspendLambda(target, animatedValue, null, 9)
                    composer.updateRememberedValue(effect)
                }
                // Keyed on Unit, so the effect that moves the animation toward the target starts
                // once and is not restarted by later passes.
                RuntimeFunctions.launchedEffect(composer, Unit, effect as Function2<*, *, *>)
                val state = animatedValue.state
                // The reader lambda is rebuilt whenever the animation's state object changes.
                val stateChanged = composer.changed(state)
                var reader = composer.rememberedValue()
                if (stateChanged || reader === empty) {
                    reader = MaterialLambda(state, 6)
                    composer.updateRememberedValue(reader)
                }
                // Passes the state reader to content, which builds the modifier; handing over a
                // reader rather than a value lets the animation state be read wherever the reader
                // is called.
                val result = content.invoke(reader as Function0<*>) as Modifier2
                // Closes the replace group started at the top of this branch before the modifier
                // is returned.
                composer.end(false)
                return result
            }
        }
    }
}
