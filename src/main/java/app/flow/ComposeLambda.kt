/*
 * Runs one of 29 bodies, chosen by caseIndex, each time it is invoked with two arguments;
 * caseIndex and the three captures never change after construction. Each body casts the captures
 * and p1 (and sometimes p2) to the types that body expects and then forwards them to a UI helper,
 * updates a captured state, or builds a small screen section inline. Passing a capture of the
 * wrong type for a given caseIndex fails with a ClassCastException at the cast, not at
 * construction. Bodies 5, 8, 9, 12, 16, 18, 19, 23, 25 and 26 read p2 as an Int and run their
 * content only when the check on its low bits passes; otherwise they call W. Every body that
 * finishes returns Unit; only case 16 can throw instead.
 */
package app.flow

import com.google.android.gms.internal.measurement.wa_2

import callbacks.ValueLambda
import catalog.Course
import catalog.Drill
import catalog.Level
import catalog.Phase
import common.ActionLambda
import common.SlotLambda
import components.SettingsRows
import components.TopBars
import app.ui2.t5_2
import app.ui2.y6_2
import dialogs.CourseDialog
import dialogs.DialogAction
import dialogs.DialogTexts
import dialogs.DrillAction
import dialogs.DrillDialog
import handlers.CallbackLambda
import journal.JournalEntry
import journal.JournalState
import journal.JournalUi
import localization.Strings
import model.ChartBar
import model.Environment
import model.Metric
import model.Option
import model.Plan
import model.PlanItem
import model.Source
import app.workout2.WorkoutSummary
import permissions.Permission
import app.permission.PermissionStatus
import plans.PlanDraft
import plans.PlanEditor
import plans.PlanList
import plans.PlanListState
import records.Interval
import session.SessionState
import settings.Preferences
import settings.SettingFields
import settings.SettingsState
import stats.ChartState
import stats.ChartStyle
import stats.Charts
import stats.Dates
import stats.MetricCallback
import stats.StatsCallbacks
import stats.StatsCards
import stats.StatsData
import stats.StatsFilter
import app.stats.StatsScreen
import app.stats.StatsState
import summary.PhaseSummary
import summary.SummaryText
import theme.Fonts

import java.util.Locale
import kotlin.jvm.internal.Ref

/** Anonymous composition lambda: invoke(arg1, arg2). Captures up to 3 values; [caseIndex] selects the body. */
class ComposeLambda(
    @JvmField val capture0: Any?,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    /** Same as the primary constructor; the extra int is ignored. */
    constructor(capture0: Any?, capture1: Any?, capture2: Any?, ignored: Int, caseIndex: Int) :
        this(capture0, capture1, capture2, caseIndex)

    /**
     * Each case works on its own captures, so the cast types differ per case. The cached-value
     * pattern used here reads a slot with Q and replaces it with m0 when a key check reports a
     * change or when Q returns emptyValue.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Used as the fallback text in case 16, for metrics 4 and 5, and in case 18 when no
        // journal entry is captured.
        val emptyStr = ""
        val emColor0 = u1.o_2.a
        // Compared by identity (===) with the result of Q; whenever Q returns this exact object,
        // the case builds a new callback and stores it with m0.
        val emptyValue = g1.o_2.a
        // Any caseIndex from 0 to 27 has its own branch; every other value, including negative
        // numbers, goes to the else branch and is treated as an option list.
        when (caseIndex) {
            0 -> {
                // The FloatRef is shared with whoever created this callback, so the running total
                // written at the end of this case stays visible to them between calls.
                val st = capture0 as Ref.FloatRef
                val controller = capture1 as b0.i3_2
                val halfPx = capture2 as b0.g3_2
                val dragFracF = p1 as Float
                // Only the part of p1 not yet taken into st.element is processed. For example,
                // with st.element at 10f and p1 at 14f, 4f is passed on through d, h and the
                // halfPx call.
                val approxHalf = dragFracF - st.element
                val portionH = controller.d(approxHalf)
                val targetH = controller.h(portionH)
                val displayH = controller.g(halfPx.a.c(halfPx.a.k, targetH, 1))
                val snappedH = controller.d(displayH)
                // Adds back the amount after d, h, c and g, not the raw delta, so st.element
                // tracks what the controller produced rather than p1 itself.
                st.element += snappedH
                return Unit
            }
            1 -> {
                // Cases 1 to 4 only cast and forward. The composer comes in p1, and the constant
                // given to g1.u_2.G differs per target: 1 for some targets and 385 or 433 for
                // others.
                val headline = capture0 as Function2<*, *, *>
                val s = capture1 as o1.d_2
                val modifier = capture2 as f0.p1_2
                val composerF = p1 as g1.t_2
                t5_2.b(headline, s, modifier, composerF, g1.u_2.G(1))
                return Unit
            }
            2 -> {
                val args = capture0 as androidx.navigation.NavBackStackEntry
                val compactFlag = capture1 as r1.e_2
                val rawFlag = capture2 as o1.d_2
                val composerF = p1 as g1.t_2
                yb.a2_2.a(args, compactFlag, rawFlag, composerF, g1.u_2.G(385))
                return Unit
            }
            3 -> {
                val foldDragMaxPx = capture0 as hh.c0_2
                val animValue = capture1 as x.y0_2
                val swipeStage = capture2 as androidx.navigation.NavBackStackEntry
                val velocity = p1 as Float
                // The velocity from p1 is wrapped together with the two other captures into a
                // c1.g_2, which is passed to hh.f0_2.y with a null second argument and the
                // constant 3.
                hh.f0_2.y(foldDragMaxPx, null, c1.g_2(velocity, animValue, swipeStage, null), 3)
                return Unit
            }
            4 -> {
                val elapsed = capture0 as String
                val s2 = capture1 as o1.d_2
                val label = capture2 as o1.d_2
                val composerF = p1 as g1.t_2
                TopBars.topBar(elapsed, s2, label, composerF, g1.u_2.G(433))
                return Unit
            }
            5 -> {
                val levelData = capture0 as Level
                val paymentGroup = capture1 as d1.x1_2
                val selectedLabel = capture2 as Function0<*>
                val composerF = p1 as g1.t_2
                val changedF = p2 as Int
                // The same gate is used in every case that reads p2. For example, p2 = 2 passes 0
                // and false, and p2 = 3 passes 1 and true. When the check fails, W is called and
                // nothing is emitted.
                if (composerF.T(changedF and 1, (changedF and 3) != 2)) {
                    // Builds the title from the localized "level" text, a space and the level
                    // number. For level 3 the result is that text followed by " 3".
                    val s: String = Strings.text("level") + " " + levelData.number
                    val nameStr = Strings.text("select_day")
                    val endSlot = paymentGroup
                    // The body slot is built with o1.i_2.c under a fixed key and wraps
                    // selectedLabel in SlotLambda variant 0. paymentGroup is passed as-is as the
                    // third argument.
                    val bodyF = o1.i_2.c(1849027565, SlotLambda(0, selectedLabel), composerF)
                    TopBars.detailTopBar(s, nameStr, endSlot, bodyF, null, composerF, 3072, 16)
                } else {
                    composerF.W()
                }
                return Unit
            }
            6 -> {
                val peakHeightF = capture0 as Function3<Any?, Any?, Any?, Any?>
                val childOffset = capture1 as Course
                val targetStateF = capture2 as g1.z0
                // Unlike the composer cases, p1 and p2 here are an Environment and a Source, and
                // they are passed straight through to the captured three-argument function.
                val reportedDisplacementPxF = p1 as Environment
                val composerF = p2 as Source
                // The captured state is set to false before the callback runs, so the callback
                // already sees the cleared flag. Case 7 does the same for a Drill instead of a
                // Course.
                targetStateF.setValue(false)
                peakHeightF.invoke(childOffset, reportedDisplacementPxF, composerF)
                return Unit
            }
            7 -> {
                val heightF = capture0 as Function3<Any?, Any?, Any?, Any?>
                val onHeightChanged = capture1 as Drill
                val baseHeightF = capture2 as g1.z0
                val rowHeightF = p1 as Environment
                val composerF = p2 as Source
                baseHeightF.setValue(false)
                heightF.invoke(onHeightChanged, rowHeightF, composerF)
                return Unit
            }
            8 -> {
                val endSlot2 = capture0 as CourseDialog
                val dwellDurationF = capture1 as Function0<*>
                val dropTargetStateF = capture2 as g1.z0
                val composerF = p1 as g1.t_2
                val changedF = p2 as Int
                if (composerF.T(changedF and 1, (changedF and 3) != 2)) {
                    // Reuse the remembered click handler unless its inputs changed.
                    val restart = composerF.i(endSlot2) or composerF.g(dwellDurationF)
                    var lambdaValue = composerF.Q()
                    if (restart || lambdaValue === emptyValue) {
                        lambdaValue = DialogAction(endSlot2, dwellDurationF, dropTargetStateF, 1)
                        composerF.m0(lambdaValue)
                    }
                    // The cached handler is the only changing argument here. The null, false and
                    // count arguments are the same in cases 8, 9, 19 and 23; only the label
                    // differs.
                    d1.d0_2.g(lambdaValue as Function0<*>, null, false, null, null, null, DialogTexts.confirmText, composerF, 805306368, 510)
                } else {
                    composerF.W()
                }
                return Unit
            }
            9 -> {
                val scaleF = capture0 as DrillDialog
                val onZoomChanged = capture1 as Drill
                val anchorPointXF = capture2 as g1.z0
                val composerF = p1 as g1.t_2
                val changedF = p2 as Int
                if (composerF.T(changedF and 1, (changedF and 3) != 2)) {
                    // Unlike case 8, both keys are checked with i here, and the DrillAction is
                    // built with variant 0 instead of 1.
                    val restart = composerF.i(scaleF) or composerF.i(onZoomChanged)
                    var lambdaValue = composerF.Q()
                    if (restart || lambdaValue === emptyValue) {
                        lambdaValue = DrillAction(scaleF, onZoomChanged, anchorPointXF, 0)
                        composerF.m0(lambdaValue)
                    }
                    d1.d0_2.g(lambdaValue as Function0<*>, null, false, null, null, null, DialogTexts.drillConfirmText, composerF, 805306368, 510)
                } else {
                    composerF.W()
                }
                return Unit
            }
            10 -> {
                val elapsedMs = capture0 as SessionState
                val startTime = capture1 as Function0<*>
                val distanceF = capture2 as Function0<*>
                val composerF = p1 as g1.t_2
                wa_2.a(elapsedMs, startTime, distanceF, composerF, g1.u_2.G(1))
                return Unit
            }
            11 -> {
                val paginatorParams = capture0 as String
                val s2 = capture1 as Function0<*>
                val numberFocusRequester = capture2 as Function1<*, *>
                val composerF = p1 as g1.t_2
                SettingFields.editableSetting(paginatorParams, s2, numberFocusRequester, composerF, g1.u_2.G(1))
                return Unit
            }
            12 -> {
                val badgeColor = capture0 as SettingsState
                val challengeCount = capture1 as Function0<*>
                val destructiveAction = capture2 as g1.w2
                val composerF = p1 as g1.t_2
                val changedF = p2 as Int
                if (composerF.T(changedF and 1, (changedF and 3) != 2)) {
                    val doSomething = badgeColor
                    // The list of required permissions is read on every pass of this body, so a
                    // change in what required() returns is picked up the next time it runs.
                    val ts0 = doSomething.permissions.required()
                    // Number of required permissions that are granted.
                    var copy = 0
                    val iterator = ts0
                    if (!iterator.isEmpty()) {
                        val size = iterator.size
                        repeat(size) { index ->
                            val splitEnd = iterator.get(index)
                            val allButLast = splitEnd
                            val prefixToTest = allButLast as Permission
                            // The granted-status map is read again for every permission. A
                            // permission that is not in the map gives null, which does not equal
                            // Granted, so it is not counted.
                            if ((destructiveAction.getValue() as Map<*, *>).get(prefixToTest) == PermissionStatus.Granted) {
                                copy += 1
                                // The counter starts at zero and only increases by one per
                                // element, so this branch can only be reached if the Int
                                // overflows.
                                if (copy < 0) {
                                    ck.e_2.t0()
                                }
                            }
                        }
                    }
                    // An empty required list gives 0 == 0, so the row shows the "on" text even
                    // when no permission is needed.
                    val enabled = copy == iterator.size
                    var counts1 = zj.a_2.d
                    // The icon is built only once and then kept in the static field zj.a_2.d, so
                    // later passes, and any other code that reads that field, reuse the same
                    // object.
                    if (counts1 == null) {
                        val dest = h2.e_2("Filled.VerifiedUser", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val dest1 = h2.i0_2.a
                        val dest2 = b2.v0_2(b2.v_2.b)
                        val dest3 = h2.g_2()
                        dest3.i(12.0f, 1.0f)
                        dest3.g(3.0f, 5.0f)
                        dest3.m(6.0f)
                        dest3.d(0.0f, 5.55f, 3.84f, 10.74f, 9.0f, 12.0f)
                        dest3.d(5.16f, -1.26f, 9.0f, -6.45f, 9.0f, -12.0f)
                        dest3.g(21.0f, 5.0f)
                        dest3.h(-9.0f, -4.0f)
                        dest3.b()
                        dest3.i(10.0f, 17.0f)
                        dest3.h(-4.0f, -4.0f)
                        dest3.h(1.41f, -1.41f)
                        dest3.g(10.0f, 14.17f)
                        dest3.h(6.59f, -6.59f)
                        dest3.g(18.0f, 9.0f)
                        dest3.h(-8.0f, 8.0f)
                        dest3.b()
                        h2.e_2.a(dest, dest3.a, dest2)
                        val final6 = dest.b()
                        zj.a_2.d = final6
                        counts1 = final6
                    }
                    // When all required permissions are granted, the row shows the localized "on"
                    // text. Otherwise it shows a count; for example, 2 granted out of 3 shows
                    // "2/3".
                    val iconUrl: String = if (enabled) Strings.text("perm_state_on") else "$copy/${iterator.size}"
                    SettingsRows.settingsRow(counts1, Strings.text("permissions_title"), iconUrl, null, null, challengeCount, composerF, 0, 24)
                    SettingsRows.settingsDivider(0, composerF)
                    // Built once and cached in the static field wa_2.c, in the same way as the
                    // first icon.
                    var clipTopPx = wa_2.c
                    if (clipTopPx == null) {
                        val leadingSlot = h2.e_2("Filled.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val trailingSlot = h2.i0_2.a
                        val outerLeft = b2.v0_2(b2.v_2.b)
                        val terlang = z.j1_2.a(12.0f, 2.0f)
                        terlang.c(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        terlang.k(4.48f, 10.0f, 10.0f, 10.0f)
                        terlang.k(10.0f, -4.48f, 10.0f, -10.0f)
                        terlang.j(17.52f, 2.0f, 12.0f, 2.0f)
                        terlang.b()
                        terlang.i(13.0f, 17.0f)
                        terlang.f(-2.0f)
                        terlang.m(-6.0f)
                        terlang.f(2.0f)
                        terlang.m(6.0f)
                        terlang.b()
                        terlang.i(13.0f, 9.0f)
                        terlang.f(-2.0f)
                        terlang.g(11.0f, 7.0f)
                        terlang.f(2.0f)
                        terlang.m(2.0f)
                        terlang.b()
                        h2.e_2.a(leadingSlot, terlang.a, outerLeft)
                        val final = leadingSlot.b()
                        wa_2.c = final
                        clipTopPx = final
                    }
                    val doXInTwelve = Strings.text("about")
                    var o22 = composerF.Q()
                    // Checked only by identity with emptyValue and not keyed on any input, so
                    // ActionLambda(15) is created once and then reused for as long as this slot
                    // exists.
                    if (o22 === emptyValue) {
                        o22 = ActionLambda(15)
                        composerF.m0(o22)
                    }
                    SettingsRows.settingsRow(clipTopPx, doXInTwelve, "1.0 (3)", null, null, o22 as Function0<*>, composerF, 196608, 24)
                } else {
                    composerF.W()
                }
                return Unit
            }
            13 -> {
                val snapshot = capture0 as StatsState
                val func1 = capture1 as StatsFilter
                val func2 = capture2 as StatsCallbacks
                val composerF = p1 as g1.t_2
                StatsScreen.content(snapshot, func1, func2, composerF, g1.u_2.G(1))
                return Unit
            }
            14 -> {
                val onClick = capture1 as Metric
                val selectionKeyProvider = capture2 as Function1<*, *>
                val composerF = p1 as g1.t_2
                Charts.metricSelector(capture0 as List<*>, onClick, selectionKeyProvider, composerF, g1.u_2.G(1))
                return Unit
            }
            15 -> {
                val barRef = capture0 as StatsData
                val barPositions = capture1 as ChartState
                val paddingValues = capture2 as ChartStyle
                StatsCards.statsCard(barRef, barPositions, paddingValues, p1 as g1.t_2, g1.u_2.G(1))
                return Unit
            }
            16 -> {
                val statsData = capture0 as StatsData
                val barsProps = capture1 as ChartState
                // selectedBar is read twice further down, once for the chart and once for the
                // detail lookup, so both reads see the same state object.
                val setZoomState = barsProps.selectedBar
                val heightF = capture2 as Preferences
                val composerF = p1 as g1.t_2
                val changedF = p2 as Int
                if (composerF.T(changedF and 1, (changedF and 3) != 2)) {
                    // Opens an outer layout node: its policy, the value from m, the hash of T and
                    // the value from u1.a_2.c are written under the u2.g_2 keys. The q(true) after
                    // the header row closes the inner node, and the q(true) at the end of this
                    // case closes this one.
                    val chartArrangement = f0.j_2.g(6)
                    val startLayoutH = f0.w_2.a(chartArrangement, u1.c_2.F, composerF, 6)
                    val id = composerF.T.hashCode()
                    val compositionH0 = composerF.m()
                    val compActive = u1.a_2.c(composerF, emColor0)
                    val finalRestartF = u2.g_2.b
                    composerF.f0()
                    if (composerF.S) {
                        composerF.l(finalRestartF)
                    } else {
                        composerF.p0()
                    }
                    val headKeyP0 = u2.g_2.f
                    g1.u_2.D(composerF, startLayoutH, headKeyP0)
                    val b_text = u2.g_2.e
                    g1.u_2.D(composerF, compositionH0, b_text)
                    val f_h0 = u2.g_2.g
                    g1.u_2.v(composerF, id, f_h0)
                    val p0 = u2.g_2.h
                    g1.u_2.z(composerF, p0)
                    val h0 = u2.g_2.d
                    g1.u_2.D(composerF, compActive, h0)
                    val rambo = u1.c_2.E
                    val beelszebub = f0.v1_2.a(f0.j_2.a, rambo, composerF, 48)
                    val wyvernList = composerF.T.hashCode()
                    val odinExists = composerF.m()
                    val tailSide = u1.a_2.c(composerF, emColor0)
                    composerF.f0()
                    if (composerF.S) {
                        composerF.l(finalRestartF)
                    } else {
                        composerF.p0()
                    }
                    g1.u_2.D(composerF, beelszebub, headKeyP0)
                    g1.u_2.D(composerF, odinExists, b_text)
                    j6.a_2.u(wyvernList, composerF, f_h0, composerF, p0)
                    g1.u_2.D(composerF, tailSide, h0)
                    // Chooses the header text by metric ordinal. Ordinal 3 adds workoutCount and
                    // runCount, so 2 workouts and 1 run give the plural text for 3. Ordinals 4 and
                    // 5 show nothing, and any other ordinal throws.
                    val selectedString = when (barsProps.metric().ordinal) {
                        0 -> ck.e_2.s0(1, statsData.totals.distance)
                        1 -> StatsCards.formatDuration(statsData.totals.totalTime)
                        2 -> Strings.format("stats_total_run", StatsCards.formatDuration(statsData.totals.runTime))
                        3 -> {
                            val totals = statsData.totals
                            Strings.plural(totals.workoutCount + totals.runCount, "workout")
                        }
                        4 -> emptyStr
                        5 -> emptyStr
                        else -> throw a3.e_2(false)
                    }
                    val h_i0_P0_12 = ck.y_2.u(15)
                    val p2 = j3.t_2.j
                    val color = d1.r0_2.a
                    val primaryColor = (composerF.k(color) as d1.q0_2).q
                    val h_P0_12 = SummaryText.textStyle
                    y6_2.b(selectedString, null, primaryColor, null, h_i0_P0_12, p2, null, 0L, null, 0L, 0, false, 0, 0, h_P0_12, composerF, 1597440, 12582912, 130986)
                    if (!(1f > 0.0f)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    f0.d_2.g(composerF, f0.g1_2(1.0f, true))
                    val mink = statsData.average
                    val l_type2 = statsData.bars
                    // The average line is added only when statsData.average is not null. Both
                    // branches open a group with a different key, and the shared q(false) below
                    // closes it.
                    if (mink == null) {
                        composerF.c0(-367546122)
                    } else {
                        composerF.c0(-367546121)
                        val target5 = mink.toDouble()
                        val untangible = barsProps.metric()
                        val missing = statsData.period
                        // The period ordinal picks the translation key: 0 is day, 1 is week and 2
                        // is month. Any other ordinal throws before any text is emitted.
                        val actual = when (missing.ordinal) {
                            0 -> "stats_avg_day"
                            1 -> "stats_avg_week"
                            2 -> "stats_avg_month"
                            else -> throw a3.e_2(false)
                        }
                        val target_endpointInstance = ck.y_2.t(10.5)
                        val target_h_t20 = j3.t_2.g
                        y6_2.b(Strings.format(actual, StatsCards.formatValue(untangible, target5)), null, (composerF.k(color) as d1.q0_2).s, null, target_endpointInstance, target_h_t20, null, 0L, null, 0L, 0, false, 0, 0, h_P0_12, composerF, 1597440, 12582912, 130986)
                    }
                    composerF.q(false)
                    composerF.q(true)
                    val hasData = statsData
                    // With no workouts and no runs, the placeholder chart is shown and no
                    // callbacks are created, so the cached slots below are only used when there is
                    // data.
                    if (hasData.totals.workoutCount + hasData.totals.runCount == 0) {
                        composerF.c0(-1464244353)
                        StatsCards.emptyChart(statsData, barsProps, composerF, 0)
                        composerF.q(false)
                    } else {
                        composerF.c0(-1464159289)
                        val l_viewport = statsData.average
                        val currentTime = setZoomState.getValue() as Int?
                        val dateStrategy = barsProps.metric() == Metric.Time || barsProps.metric() == Metric.RunTime
                        // Each of the three chart callbacks has its own keys: the first depends on
                        // statsData and barsProps, the second only on statsData, and the third
                        // only on barsProps. Each is rebuilt only when its own keys change.
                        val mangled2 = composerF.i(statsData) or composerF.i(barsProps)
                        var ephemeral_o2 = composerF.Q()
                        if (mangled2 || ephemeral_o2 === emptyValue) {
                            ephemeral_o2 = CallbackLambda(11, statsData, barsProps)
                            composerF.m0(ephemeral_o2)
                        }
                        val hysteresisState = ephemeral_o2 as Function1<*, *>
                        val constantHysteresis = composerF.i(statsData)
                        var c_dev_6 = composerF.Q()
                        if (constantHysteresis || c_dev_6 === emptyValue) {
                            c_dev_6 = ValueLambda(statsData, 6)
                            composerF.m0(c_dev_6)
                        }
                        val fromString = c_dev_6 as Function1<*, *>
                        val targetRuleG = composerF.i(barsProps)
                        var aReturnValue = composerF.Q()
                        if (targetRuleG || aReturnValue === emptyValue) {
                            aReturnValue = MetricCallback(barsProps, 0)
                            composerF.m0(aReturnValue)
                        }
                        Charts.barChart(l_type2 as List<*>, l_viewport, currentTime, dateStrategy, hysteresisState, fromString, aReturnValue as Function1<*, *>, composerF, 0)
                        // The selected index is matched against each bar's index field, not its
                        // position in the list. A null selection or an index that matches no bar
                        // means no detail card is shown.
                        val currentTime2 = setZoomState.getValue() as Int?
                        val targetAnimationState = currentTime2?.let { targetMinute ->
                            (l_type2 as Iterable<*>).find { (it as ChartBar).index == targetMinute } as ChartBar?
                        }
                        // Details are shown only when the matching bar has at least one detail
                        // entry. Both branches open a group with a different key, which is closed
                        // by the q(false) that follows.
                        if (targetAnimationState != null && !(targetAnimationState.details as Collection<*>).isEmpty()) {
                            composerF.c0(-1463477413)
                            StatsCards.barDetails(statsData, barsProps.metric(), targetAnimationState, heightF, composerF, 0)
                        } else {
                            composerF.c0(-1488485609)
                        }
                        composerF.q(false)
                        composerF.q(false)
                    }
                    composerF.q(true)
                } else {
                    composerF.W()
                }
                return Unit
            }
            17 -> {
                val s = capture0 as u1.r_2
                val pressStateValue = capture1 as y0.n0_2
                val paddingValuesF = capture2 as o1.d_2
                val composerF = p1 as g1.t_2
                n0.n0_2.f(s, pressStateValue, paddingValuesF, composerF, g1.u_2.G(385))
                return Unit
            }
            18 -> {
                val state = capture0 as JournalEntry?
                val listState = capture1 as Function0<*>
                val pullStateF = capture2 as g1.z0
                val composerF = p1 as g1.t_2
                val changedF = p2 as Int
                if (composerF.T(changedF and 1, (changedF and 3) != 2)) {
                    val pullState = state
                    val StringValue: String = if (pullState != null) {
                        // A time that converts to zero or less milliseconds is shown as the
                        // generic "workout" text, without a date or time.
                        val milli = Dates.toMillis(pullState.time)
                        val isTimeOfYear = milli
                        if (isTimeOfYear <= 0L) {
                            Strings.text("workout")
                        } else {
                            val onlyNumberYear = Strings.formatTime(isTimeOfYear)
                            val unexpectedKeyword = onlyNumberYear
                            // Compares the day indexes of the entry and the current clock. An
                            // entry from today shows the "today" text; any other day shows its
                            // formatted date. The day label, ", " and the formatted time are then
                            // passed to s1.r_2.l.
                            val validStrategy = if (Dates.dayIndex(milli) == Dates.dayIndex(System.currentTimeMillis())) {
                                Strings.text("today")
                            } else {
                                Strings.formatDate(milli)
                            }
                            s1.r_2.l(validStrategy, ", ", unexpectedKeyword)
                        }
                    } else {
                        emptyStr
                    }
                    // The title slots are built under fixed keys: one wraps listState in
                    // SlotLambda variant 17, and the other wraps the captured state in StateSlot
                    // variant 8.
                    TopBars.topBar(StringValue, o1.i_2.c(629243066, SlotLambda(17, listState), composerF), o1.i_2.c(950065777, StateSlot(pullStateF, 8), composerF), composerF, 432)
                } else {
                    composerF.W()
                }
                return Unit
            }
            19 -> {
                val manager = capture0 as JournalState
                val handlerPass = capture1 as Function0<*>
                val dataStore = capture2 as g1.z0
                val composerF = p1 as g1.t_2
                val changedF = p2 as Int
                if (composerF.T(changedF and 1, (changedF and 3) != 2)) {
                    // The same pattern as case 8: the handler is rebuilt when the JournalState
                    // changes under i or the function changes under g, and variant 23 of
                    // StateAction is used.
                    val restart = composerF.i(manager) or composerF.g(handlerPass)
                    var lambdaValue = composerF.Q()
                    if (restart || lambdaValue === emptyValue) {
                        lambdaValue = StateAction(manager, handlerPass, dataStore, 23)
                        composerF.m0(lambdaValue)
                    }
                    d1.d0_2.g(lambdaValue as Function0<*>, null, false, null, null, null, JournalUi.buttonLabel, composerF, 805306368, 510)
                } else {
                    composerF.W()
                }
                return Unit
            }
            20 -> {
                val state = capture0 as JournalEntry?
                val updateFunc = capture1 as WorkoutSummary
                val composeParam = capture2 as Function2<*, *, *>
                val composerF = p1 as g1.t_2
                JournalUi.entryCard(state, updateFunc, composeParam, composerF, g1.u_2.G(1))
                return Unit
            }
            21 -> {
                val capabilityState = capture0 as Function0<*>
                val getter = capture1 as Function4<*, *, *, *, *>
                val channels = capture2 as PlanDraft
                val composerF = p1 as g1.t_2
                PlanEditor.editorSheet(capabilityState, getter, channels, composerF, g1.u_2.G(7))
                return Unit
            }
            22 -> {
                val configState = capture0 as Function0<*>
                val creator = capture1 as Function2<*, *, *>
                val meta = capture2 as PlanListState
                val composerF = p1 as g1.t_2
                PlanList.planHeader(configState, creator, meta, composerF, g1.u_2.G(1))
                return Unit
            }
            23 -> {
                val holder = capture0 as Plan
                val finalState = capture1 as Function0<*>
                val changedDueTrigger = capture2 as g1.z0
                val composerF = p1 as g1.t_2
                val changedF = p2 as Int
                if (composerF.T(changedF and 1, (changedF and 3) != 2)) {
                    val restart = composerF.i(holder) or composerF.g(finalState)
                    var lambdaValue = composerF.Q()
                    if (restart || lambdaValue === emptyValue) {
                        // Keyed on the plan and the function. The state and the function are
                        // passed to StateAction in the opposite order from case 19, with variant
                        // 27.
                        lambdaValue = StateAction(holder, changedDueTrigger, finalState, 27)
                        composerF.m0(lambdaValue)
                    }
                    d1.d0_2.g(lambdaValue as Function0<*>, null, false, null, null, null, PlanList.removeLabel, composerF, 805306368, 510)
                } else {
                    composerF.W()
                }
                return Unit
            }
            24 -> {
                val updater = capture0 as PlanItem
                val adder = capture1 as Function0<*>
                val deleter = capture2 as Function0<*>
                val composerF = p1 as g1.t_2
                PlanList.planRow(updater, adder, deleter, composerF, g1.u_2.G(1))
                return Unit
            }
            25 -> {
                val xPos = capture0 as b2.v_2?
                val radius = capture1 as String
                val selectionRadius = capture2 as String
                val composerF = p1 as g1.t_2
                val changedF = p2 as Int
                if (composerF.T(changedF and 1, (changedF and 3) != 2)) {
                    // Builds a row with a smaller spacing value (1) than case 16, then shows the
                    // first captured string followed by the second one in upper case below it.
                    val pOffset = f0.d_2.z(emColor0, 4, 6)
                    val dirty = u1.c_2.G
                    val dirtyManager = f0.w_2.a(f0.j_2.g(1), dirty, composerF, 54)
                    val currentThreadId = composerF.T.hashCode()
                    val currentCompositionH0 = composerF.m()
                    val skidderable = u1.a_2.c(composerF, pOffset)
                    val constructor = u2.g_2.b
                    composerF.f0()
                    if (composerF.S) {
                        composerF.l(constructor)
                    } else {
                        composerF.p0()
                    }
                    g1.u_2.D(composerF, dirtyManager, u2.g_2.f)
                    g1.u_2.D(composerF, currentCompositionH0, u2.g_2.e)
                    g1.u_2.v(composerF, currentThreadId, u2.g_2.g)
                    g1.u_2.z(composerF, u2.g_2.h)
                    g1.u_2.D(composerF, skidderable, u2.g_2.d)
                    val preClamp = ck.y_2.u(16)
                    val hslOf = j3.t_2.h
                    val slider = Fonts.display
                    val v_WidthF: Long
                    // A null color capture falls back to the q color read from the composition
                    // through d1.r0_2.a. Otherwise the captured color's a value is used. Both
                    // branches open and close their own group.
                    if (xPos == null) {
                        composerF.c0(-1428717409)
                        val sheetBackground = (composerF.k(d1.r0_2.a) as d1.q0_2).q
                        composerF.q(false)
                        v_WidthF = sheetBackground
                    } else {
                        composerF.c0(-1428718525)
                        composerF.q(false)
                        v_WidthF = xPos.a
                    }
                    y6_2.b(radius, null, v_WidthF, null, preClamp, hslOf, slider, 0L, null, 0L, 2, false, 1, 0, SummaryText.textStyle, composerF, 14180352, 12607872, 110378)
                    // Locale.ROOT makes the upper-case form the same on every device locale,
                    // instead of following locale-specific rules.
                    val textWidth = selectionRadius.uppercase(Locale.ROOT)
                    val scaledPoint = ck.y_2.t(8.5)
                    val targetPath = ck.y_2.t(0.3)
                    val p_0 = (composerF.k(d1.r0_2.a) as d1.q0_2).s
                    y6_2.b(textWidth, null, p_0, null, scaledPoint, hslOf, null, targetPath, null, 0L, 2, false, 1, 0, SummaryText.textStyle, composerF, 102260736, 12607872, 110250)
                    composerF.q(true)
                } else {
                    composerF.W()
                }
                return Unit
            }
            26 -> {
                val entries = capture0 as ArrayList<*>
                val times = capture1 as List<*>
                val composerState = capture2 as l8.i_2
                val composerF = p1 as g1.t_2
                val changedF = p2 as Int
                if (composerF.T(changedF and 1, (changedF and 3) != 2)) {
                    val paramTimes = f0.j_2.g(8)
                    val paramPositions = u1.c_2.F
                    val dataRows = f0.w_2.a(paramTimes, paramPositions, composerF, 6)
                    val index = composerF.T.hashCode()
                    val nextId = composerF.m()
                    val maxSize = u1.a_2.c(composerF, emColor0)
                    val finiteTime = u2.g_2.b
                    composerF.f0()
                    if (composerF.S) {
                        composerF.l(finiteTime)
                    } else {
                        composerF.p0()
                    }
                    g1.u_2.D(composerF, dataRows, u2.g_2.f)
                    g1.u_2.D(composerF, nextId, u2.g_2.e)
                    g1.u_2.v(composerF, index, u2.g_2.g)
                    g1.u_2.z(composerF, u2.g_2.h)
                    g1.u_2.D(composerF, maxSize, u2.g_2.d)
                    val screenName = Strings.text("phase_totals")
                    SummaryText.sectionTitle(screenName, composerF, 0)
                    // Inside the outer node, which holds the section title, a nested node holds
                    // one totals block per phase, in the order of entries.
                    val localContext = f0.w_2.a(f0.j_2.c, paramPositions, composerF, 0)
                    val ancestorPropName = composerF.T.hashCode()
                    val intent = composerF.m()
                    val group = u1.a_2.c(composerF, emColor0)
                    composerF.f0()
                    if (composerF.S) {
                        composerF.l(finiteTime)
                    } else {
                        composerF.p0()
                    }
                    g1.u_2.D(composerF, localContext, u2.g_2.f)
                    g1.u_2.D(composerF, intent, u2.g_2.e)
                    j6.a_2.u(ancestorPropName, composerF, u2.g_2.g, composerF, u2.g_2.h)
                    g1.u_2.D(composerF, group, u2.g_2.d)
                    composerF.c0(-1352362544)
                    // Keeps its own counter next to the for loop. The counter is used to decide
                    // whether a divider follows the current phase, and it is checked for becoming
                    // negative.
                    var index2 = 0
                    for (hostEntry in entries) {
                        val propName = index2
                        val parentNode = propName + 1
                        if (propName < 0) {
                            ck.e_2.u0()
                        }
                        // Each phase gets a new filtered list, so every interval is checked once
                        // per phase. An interval whose code maps to no listed phase appears under
                        // none of them.
                        val mapToNode = hostEntry as Phase
                        // Intervals that belong to this phase.
                        val filteredList = (times as Iterable<*>).filterTo(ArrayList()) {
                            val runningRow = it as Interval
                            val targetKey = runningRow.phaseCode
                            Phase.fromCode(targetKey) == mapToNode
                        }
                        PhaseSummary.phaseTotals(mapToNode, filteredList, composerState, composerF, 0)
                        // Adds a divider only between phases, never after the last one. With three
                        // phases, dividers follow the first and the second.
                        if (propName < entries.size - 1) {
                            composerF.c0(-1273467577)
                            val numSlices = 3
                            d1.d0_2.c(null, 0.0f, (composerF.k(d1.r0_2.a) as d1.q0_2).B, composerF, 0, numSlices)
                        } else {
                            composerF.c0(-1276593958)
                        }
                        // Closes the group opened by either divider branch. The q calls after the
                        // loop close the loop group, the nested node and the outer node, in that
                        // order.
                        composerF.q(false)
                        index2 = parentNode
                    }
                    composerF.q(false)
                    composerF.q(true)
                    composerF.q(true)
                } else {
                    composerF.W()
                }
                return Unit
            }
            27 -> {
                // Shows the totals for one phase whose intervals were already filtered by the
                // caller, unlike case 26, which filters them here.
                val periodBlock = capture0 as Phase
                val periodPartitionList = capture1 as ArrayList<*>
                val composerSource = capture2 as l8.i_2
                val composerF = p1 as g1.t_2
                PhaseSummary.phaseTotals(periodBlock, periodPartitionList, composerSource, composerF, g1.u_2.G(1))
                return Unit
            }
            else -> {
                // Handles every caseIndex above 27 and every negative one, so an index outside the
                // range still runs this body, and it fails on the casts if the captures do not
                // fit.
                val currentGroupWrp = capture0 as ArrayList<*>
                val unmodifiedGroup = capture1 as Option
                val virtualGroup = capture2 as Function1<*, *>
                val composerF = p1 as g1.t_2
                PhaseSummary.optionList(currentGroupWrp, unmodifiedGroup, virtualGroup, composerF, g1.u_2.G(1))
                return Unit
            }
        }
    }
}
