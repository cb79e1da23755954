/*
 * Adapts one class to several screen bodies: each instance keeps four untyped arguments plus
 * caseIndex, and invoke casts them to the types that case needs. Cases 0 through 6 draw UI through
 * the composer passed as p2 and return Unit. Any other caseIndex builds and returns a modifier
 * instead. Most cases first check whether the body may be skipped, and call composer.W() when it
 * is. Several cases cache a callback with composer.Q() and store a rebuilt one with composer.m0
 * only when an input changed or nothing was cached yet.
 */
package app.ui

import android.content.Context
import android.view.View
import app.level.LevelViewModel
import app.level.WorkoutScreens
import app.nav.NavTab
import app.nav.NavTabs
import app.profile.GpsRecord
import app.profile.UnitChangeHandler
import app.program.LevelDayPair
import app.program.LevelProgress
import app.screens.RangeOptionClick
import app.screens.SettingsSectionContent
import app.stats.OverviewData
import app.stats.OverviewState
import app.stats.RangeOptionText
import app.stats.StatsPrefsListener
import app.stats.StatsScreenKt
import app.stats.StatsScreensKt
import app.widgets.SettingsItems
import app.functions.c0_2
import app.functions.v_2
import app.ui2.d0_2
import app.ui2.NavigationBars
import app.ui2.e7_2
import app.ui2.q0_2
import app.ui2.r0_2
import app.ui2.NavItemColors
import app.ui2.y5_2
import ui.layout.c2_2
import ui.layout.g1_2
import ui.layout.p1_2
import ui.layout.w_2
import ui.layout.RowArea
import app.run.db.t_2
import app.run.db.u_2
import app.run.db.w2
import app.run.db.z0
import u1.r_2
import localization.Localization
import workout.WorkoutType

// Dispatches to one of several composable lambda bodies selected by caseIndex.
@Suppress("UNCHECKED_CAST")
class SettingsScreenLambda(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Convenience form for case 0: it fixes caseIndex at 0 and types the four arguments for the
     * shapes that branch casts them back to.
     */
    constructor(
        arg0: Function2<*, *, *>,
        arg1: ContextMenu,
        arg2: Function3<*, *, *, *>,
        arg3: Function0<*>,
    ) : this(arg0, arg1, arg2, arg3, 0)

    /**
     * p1 is the case's receiver or modifier, p2 must be a t_2 composer and p3 an Int change mask,
     * except that the final branch ignores p3. The casts throw ClassCastException if an instance
     * is built with arguments of the wrong type for its caseIndex.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Stays u1.o_2.a unless the final branch replaces it, so that branch returns this default
        // when it draws nothing.
        var modifier: r_2 = u1.o_2.a
        // Sentinel compared against composer.Q() to tell "nothing cached yet" apart from a real
        // stored value.
        val empty = g1.o_2.a
        when (caseIndex) {
            0 -> {
                val labelProvider = arg0 as Function2<Any?, Any?, Any?>
                val itemContent = arg2 as Function3<Any?, Any?, Any?, Any?>
                val onClick = arg3 as Function0<Any?>
                val scope = p1 as ContextMenuScope
                val composer = p2 as t_2
                var changed = p3 as Int
                // Bits 6 clear means the caller supplied no change info for scope, so one is
                // derived: composer.g(scope) true adds 4 and false adds 2. For example, changed 0
                // with g true becomes 4.
                if (changed and 6 == 0) {
                    changed = changed or if (!composer.g(scope)) 2 else 4
                }
                // The second argument is false only when bits 0x13 equal exactly 18. For example,
                // changed 18 gives 18 and 0x13 = 18, so false is passed, while changed 4 gives 4
                // and true is passed.
                if (composer.T(changed and 1, changed and 0x13 != 18)) {
                    val label = labelProvider.invoke(composer, 0) as String
                    // A blank label from labelProvider is reported through e0.a_2.c with this
                    // message before the item is drawn.
                    if (eh.j_2.j0(label)) {
                        e0.a_2.c("Label must not be blank")
                    }
                    val selected = true
                    // Moves the caller's mask into the slot Content expects. For example, changed
                    // 4 shifts to 2048, and 2048 and 0x1c00 keeps 2048.
                    val itemChanged = changed shl 9 and 0x1c00
                    ContextMenuDefaults.contentLambda.Content(label, selected, scope, itemContent, onClick, composer, itemChanged)
                } else {
                    composer.W()
                }
                return Unit
            }

            1 -> {
                val progress = arg0 as LevelProgress
                val day = arg1 as LevelDayPair
                // Read once so that the select-day callback, ExerciseCard and the canStart test
                // all use the same day number.
                val dayNumber = day.dayNumber
                val dialogState = arg2 as z0
                val viewModel = arg3 as LevelViewModel
                val innerPadding = p1 as p1_2
                val composer = p2 as t_2
                var changed = p3 as Int
                if (changed and 6 == 0) {
                    // Same derivation as case 0: 4 when composer.g(innerPadding) is true,
                    // otherwise 2.
                    changed = changed or if (composer.g(innerPadding)) 4 else 2
                }
                if (composer.T(changed and 1, changed and 0x13 != 18)) {
                    // The outer container's modifier starts from c2_2.c offset by innerPadding,
                    // then combines a value read through r0_2.a with c0_2.b.
                    val columnModifier = z.n_2.f(
                        f0.d_2.x(c2_2.c, innerPadding),
                        (composer.k(r0_2.a) as q0_2).n,
                        c0_2.b
                    )
                    val arrangement = f0.j_2.c
                    val alignment = u1.c_2.F
                    val measurePolicy = w_2.a(arrangement, alignment, composer, 0)
                    // These steps run in a fixed order: read the key hash, the local map and the
                    // materialized modifier, open with f0(), then either create through factory
                    // when composer.S holds or call p0(). After that, measure policy, locals, key
                    // hash and modifier are written in that order. The inner container repeats the
                    // same sequence.
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val materialized = u1.a_2.c(composer, columnModifier)
                    val factory = u2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = u2.g_2.f
                    u_2.D(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = u2.g_2.e
                    u_2.D(composer, localMap, setLocals)
                    val setKeyHash = u2.g_2.g
                    u_2.v(composer, keyHash, setKeyHash)
                    val applyKeyHash = u2.g_2.h
                    u_2.z(composer, applyKeyHash)
                    val setModifier = u2.g_2.d
                    u_2.D(composer, materialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The inner container's modifier combines a weight of 1.0f with a value from
                    // z.n_2.q(composer), then adds WorkoutScreens.ContentPadding on one axis, with
                    // 0.0f and flag 2 for the rest.
                    val scrollModifier = f0.d_2.A(
                        z.n_2.r(g1_2(1.0f, true), z.n_2.q(composer), true),
                        WorkoutScreens.ContentPadding,
                        0.0f,
                        2
                    )
                    val innerPolicy = w_2.a(arrangement, alignment, composer, 0)
                    val innerKeyHash = java.lang.Long.hashCode(composer.T)
                    val innerLocalMap = composer.m()
                    val innerMaterialized = u1.a_2.c(composer, scrollModifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.p0()
                    }
                    u_2.D(composer, innerPolicy, setMeasurePolicy)
                    u_2.D(composer, innerLocalMap, setLocals)
                    j6.a_2.u(innerKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    u_2.D(composer, innerMaterialized, setModifier)
                    // Each f0.d_2.g call places c2_2.g(modifier, n) between cards, with n running
                    // 4, 22, 9, 13 and 14 in order down the inner column.
                    f0.d_2.g(composer, c2_2.g(modifier, 4))
                    // The select-day callback is rebuilt only when composer.i(viewModel) reports a
                    // change or no value is cached. Otherwise the stored reference is reused
                    // across calls.
                    val viewModelChanged = composer.i(viewModel)
                    var onSelectDay = composer.Q()
                    if (viewModelChanged || onSelectDay == empty) {
                        onSelectDay = viewModel::selectDay
                        composer.m0(onSelectDay)
                    }
                    WorkoutScreens.ExerciseCard(
                        progress,
                        dayNumber,
                        onSelectDay as (Int) -> Unit,
                        composer,
                        0
                    )
                    f0.d_2.g(composer, c2_2.g(modifier, 22))
                    WorkoutScreens.WorkoutHeader(
                        day,
                        composer,
                        0
                    )
                    f0.d_2.g(composer, c2_2.g(modifier, 9))
                    WorkoutScreens.WorkoutTotals(
                        day,
                        composer,
                        0
                    )
                    f0.d_2.g(composer, c2_2.g(modifier, 13))
                    WorkoutScreens.WorkoutTimeline(
                        day,
                        composer,
                        0
                    )
                    f0.d_2.g(composer, c2_2.g(modifier, 14))
                    // Ends the inner container after WorkoutTimeline's trailing gap, so
                    // DayLockedCard below belongs to the outer container. The later q(true) ends
                    // the outer one, one for each f0() opened earlier.
                    composer.q(true)
                    // A day can start only after progress has started, and only if it is already
                    // completed or is the current day. For example, with currentDay() 3, day 3
                    // passes, and day 5 passes only if completedDays contains it.
                    val canStart =
                        progress.isStarted && (progress.completedDays.contains(dayNumber) || dayNumber == progress.currentDay())
                    // The card's click callback is built from dialogState with tag 5 and is
                    // rebuilt only when composer.g(dialogState) reports a change.
                    val stateChanged = composer.g(dialogState)
                    var onCardClick = composer.Q()
                    if (stateChanged || onCardClick == empty) {
                        onCardClick = e7_2(dialogState, 5)
                        composer.m0(onCardClick)
                    }
                    WorkoutScreens.DayLockedCard(
                        canStart,
                        onCardClick as Function0<*>,
                        composer,
                        0
                    )
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }

            3 -> {
                val settings = arg0 as GpsRecord
                val firstState = arg1 as w2
                val secondState = arg2 as w2
                val thirdState = arg3 as w2
                val composer = p2 as t_2
                val changed = p3 as Int
                // This branch uses mask 0x11 against 16, not 0x13 against 18 as cases 0 and 1 do.
                // For example, changed 16 passes false and changed 17 passes true.
                if (composer.T(changed and 1, changed and 0x11 != 16)) {
                    // The section body is a SettingsSectionContent of kind 4 over the settings
                    // record and three states, wrapped by o1.i_2.c under a fixed key so that it
                    // keeps its identity across calls.
                    SettingsItems.Section(
                        Localization.text("settings_workout"),
                        null,
                        null,
                        null,
                        o1.i_2.c(-1272310481, SettingsSectionContent(settings, firstState, secondState, thirdState, 4), composer),
                        composer,
                        24576,
                        14
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            4 -> {
                val context = arg0 as Context
                val settings = arg1 as GpsRecord
                val firstState = arg2 as z0
                val secondState = arg3 as z0
                val composer = p2 as t_2
                val changed = p3 as Int
                if (composer.T(changed and 1, changed and 0x11 != 16)) {
                    // Same section layout as case 3, but titled for the account and filled by
                    // SettingsSectionContent kind 5 with the context and two z0 states.
                    SettingsItems.Section(
                        Localization.text("settings_account"),
                        null,
                        null,
                        null,
                        o1.i_2.c(1846172881, SettingsSectionContent(context, settings, firstState, secondState, 5), composer),
                        composer,
                        24576,
                        14
                    )
                } else {
                    composer.W()
                }
                return Unit
            }

            5 -> {
                val state = arg0 as OverviewState
                val data = arg1 as OverviewData
                val prefsListener = arg2 as StatsPrefsListener
                val unitHandler = arg3 as UnitChangeHandler
                val composer = p2 as t_2
                val changed = p3 as Int
                if (composer.T(changed and 1, changed and 0x11 != 16)) {
                    // Volume exercises get VolumeOverview, which also takes the listener and unit
                    // handler, while every other type gets ExerciseOverview. Each branch opens its
                    // own group with a distinct key and closes it with q(false).
                    if (state.exercise().type() == WorkoutType.Volume) {
                        composer.c0(-2102165141)
                        StatsScreenKt.VolumeOverview(
                            data,
                            state,
                            prefsListener,
                            unitHandler,
                            composer,
                            0
                        )
                        composer.q(false)
                    } else {
                        composer.c0(-2102083797)
                        StatsScreenKt.ExerciseOverview(
                            data,
                            state,
                            composer,
                            0
                        )
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
                return Unit
            }

            6 -> {
                val view = arg0 as View
                val state = arg1 as OverviewState
                val data = arg2 as OverviewData
                val expandedState = arg3 as z0
                val composer = p2 as t_2
                val changed = p3 as Int
                if (composer.T(changed and 1, changed and 0x11 != 16)) {
                    // The list begins with one entry for all ranges, followed by one entry per
                    // value in data.rangeOptions.
                    val allText = StatsScreensKt.allRangesText
                    // The all-ranges click callback depends on view and state and is rebuilt only
                    // when either changes or nothing is cached.
                    val allChanged = composer.i(view) or composer.i(state)
                    var onAllClick = composer.Q()
                    if (allChanged || onAllClick == empty) {
                        onAllClick = b0.i_2(view, state, expandedState, 17)
                        composer.m0(onAllClick)
                    }
                    d1.r_2.b(
                        allText,
                        onAllClick as Function0<*>,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        composer,
                        6,
                        508
                    )
                    // Each option is converted with toInt, so a value such as 7.9 becomes 7. The
                    // text and click callback for each option are keyed on that integer.
                    for (number in data.rangeOptions as List<Number>) {
                        val option = number.toInt()
                        val optionText = o1.i_2.c(-942134293, RangeOptionText(option, 4), composer)
                        // The or combines three change checks, so a change in view, state or the
                        // option value rebuilds the callback for that row.
                        val optionChanged = composer.i(view) or composer.i(state) or composer.e(option)
                        var onOptionClick = composer.Q()
                        if (optionChanged || onOptionClick == empty) {
                            onOptionClick = RangeOptionClick(view, state, option, expandedState)
                            composer.m0(onOptionClick)
                        }
                        d1.r_2.b(
                            optionText,
                            onOptionClick as Function0<*>,
                            null,
                            null,
                            null,
                            false,
                            null,
                            null,
                            composer,
                            6,
                            508
                        )
                    }
                } else {
                    composer.W()
                }
                return Unit
            }

            else -> {
                val cursorColor = arg0 as b2.v0_2
                val fieldState = arg1 as n0.r0_2
                val textValue = arg2 as k3.u_2
                val selection = textValue.b
                val offsetMapping = arg3 as k3.o_2
                val baseModifier = p1 as r_2
                val composer = p2 as t_2
                // Opens a group that the q(false) just before the return closes, whichever inner
                // branch runs.
                composer.c0(-84507373)
                // The blink flag comes from v2.h1_2.w. The cached w0.h_2 animation is recreated
                // only when that flag changes.
                val blinkEnabled = composer.k(v2.h1_2.w) as Boolean
                val blinkChanged = composer.h(blinkEnabled)
                var animationValue = composer.Q()
                if (blinkChanged || animationValue == empty) {
                    animationValue = w0.h_2(blinkEnabled)
                    composer.m0(animationValue)
                }
                val animation = animationValue as w0.h_2
                // When cursorColor.a equals 16L this is 0, which alone prevents drawing.
                val colorSpecified = if (cursorColor.a == 16L) 0 else 1
                // Drawing needs all four conditions: the value behind v2.h1_2.t is true,
                // fieldState.b() holds, f3.p0_2.c accepts the selection, and the color flag is
                // set.
                if ((composer.k(v2.h1_2.t) as v2.r1_2).a.getValue() as Boolean && fieldState.b() &&
                    f3.p0_2.c(selection) && colorSpecified != 0
                ) {
                    composer.c0(-707487962)
                    val text = textValue.a
                    val range = f3.p0_2(selection)
                    val animationChanged = composer.i(animation)
                    var restartEffect = composer.Q()
                    if (animationChanged || restartEffect == empty) {
                        // The effect passed to u_2.g is keyed on text and selection range, and is
                        // rebuilt only when the animation instance changes.
                        restartEffect = aj.c_2(animation, null, 18)
                        composer.m0(restartEffect)
                    }
                    u_2.g(text, range, restartEffect as Function2<*, *, *>, composer)
                    // The draw callback captures all five inputs, so a change in any of them
                    // rebuilds it.
                    val drawChanged = composer.i(animation) or composer.i(offsetMapping) or composer.g(textValue) or
                        composer.i(fieldState) or composer.g(cursorColor)
                    var drawCursor = composer.Q()
                    if (drawChanged || drawCursor == empty) {
                        drawCursor = b0.y1_2(animation, offsetMapping, textValue, fieldState, cursorColor, 3)
                        composer.m0(drawCursor)
                    }
                    // Only this branch wraps baseModifier. When drawing is off, the returned value
                    // is the default from the start of invoke, not baseModifier.
                    modifier = y1.h_2.f(
                        baseModifier,
                        drawCursor as Function1<*, *>
                    )
                    composer.q(false)
                } else {
                    composer.c0(-705473241)
                    composer.q(false)
                }
                composer.q(false)
                return modifier
            }
        }
    }
}
