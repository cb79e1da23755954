/*
 * Holds four captured values and, when invoked with a composer and a change mask, casts them to
 * the types the branch chosen by switchId expects and emits that branch's UI. The branches cover
 * workout editing, feet and inch pickers, preference and account rows, statistics headers and
 * cards, workout detail sections with a chart-selection card, and a fallback box that draws
 * content followed by a sheet. The constructors only place their typed arguments into first to
 * fourth, and some of them fix switchId; every later cast throws if a value's runtime type does
 * not match its branch. Most branches run their body only when composer.T, given the low bits of
 * the change mask, returns true, and call composer.W otherwise; the thin branches forward straight
 * to another screen's content. Callbacks handed down are kept across calls through composer.Q and
 * m0, and some are rebuilt when composer.i flags an object they capture.
 */
package app.workout

import analysis.ChartSelection
import analysis.DistanceTimeline
import app.stats.OverviewData
import analysis.PeriodComparison
import analysis.PeriodSummary
import analysis.SelectionMode
import analysis.Split
import analysis.TrackAnalysis
import android.content.Context
import android.view.View
import app.flow.q2
import charts.DetailCharts
import charts.DetailSection
import charts.InfoItem
import charts.InfoKind
import charts.SelectionInfo
import com.google.android.gms.internal.measurement.wa_2
import components.ScreenScaffold
import components.SettingsRows
import components.WheelPicker
import app.ui2.h3_2
import app.ui2.w3_2
import app.ui2.x1_2
import app.ui2.y6_2
import details.DetailsViewModel
import details.WorkoutDetails
import ui.layout.c2_2
import fonts.Fonts
import app.run.db.w2
import heartrate.HeartRateSeries
import model.Workout
import overview.OverviewScreen
import plan.PlanScreen
import plan.PlanState
import preferences.DisplayPreferences
import preferences.PreferencesColors
import preferences.PreferencesViewModel
import records.Section
import records.SectionStats
import settings.MusicMode
import settings.SettingsStore
import settings.VoiceMode
import statistics.StatisticsCards
import statistics.StatisticsHeader
import statistics.StatisticsPeriod
import statistics.StatisticsRecords
import statistics.StatisticsState
import statistics.StatisticsTotals
import theme.Palette
import localization.Strings
import units.UnitSystem
import java.util.Locale

// Several composable lambda bodies share this class; switchId picks the body that runs.
class ScreenLambda2 private constructor(
    @JvmField val switchId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : wg.e_2 {

    /**
     * The flags argument is never read; switchId and the four values pass through in the same
     * order, so the caller decides which branch runs.
     */
    constructor(flags: Int, switchId: Int, first: Any?, second: Any?, third: Any?, fourth: Any?) :
        this(switchId, first, second, third, fourth)

    /**
     * Fixes switchId to 16, the OverviewScreen branch, which reads the overview data from third,
     * the store from fourth, onBack from first and onChange from second; flags is ignored.
     */
    constructor(third: OverviewData?, fourth: SettingsStore?, first: wg.a_2?, second: wg.c_2?, flags: Int) :
        this(16, first, second, third, fourth)

    /**
     * Fixes switchId to 1, the workout editor scaffold, with the draft in second and the optional
     * workout in fourth.
     */
    constructor(second: WorkoutDraft?, first: wg.a_2?, third: g1.z0?, fourth: Workout?) :
        this(1, first, second, third, fourth)

    /**
     * The same as the primary constructor, but switchId comes last.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, switchId: Int) :
        this(switchId, first, second, third, fourth)

    /**
     * Moves the callback into first, with the other values shifted after it; flags is dropped.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, first: wg.a_2?, flags: Int, switchId: Int) :
        this(switchId, first, second, third, fourth)

    /**
     * Fixes switchId to 17, which invoke sends to sectionList; the list goes to first and the
     * callback to second.
     */
    constructor(first: List<*>?, third: HeartRateSeries?, fourth: Long?, second: wg.c_2?) :
        this(17, first, second, third, fourth)

    /**
     * Fixes switchId to 7, the period selector, with the period in third and its label in fourth.
     */
    constructor(third: StatisticsPeriod?, fourth: String?, second: wg.c_2?, first: wg.a_2?, flags: Int) :
        this(7, first, second, third, fourth)

    /**
     * Fixes switchId to 6, the PlanScreen branch; the change callback goes to second and onBack to
     * first.
     */
    constructor(second: wg.c_2?, first: wg.a_2?, third: wg.g_2?, fourth: PlanState?, flags: Int) :
        this(6, first, second, third, fourth)

    /**
     * Draws the heart-rate card, then either the chart with an optional zone breakdown or a hint
     * text when there is nothing to chart.
     */
    private fun exposeHeartRateSection(rawComposer: Any?, rawChanged: Any?): Any {
        // first must be a non-null WorkoutDetails and the cast throws otherwise; second and third
        // may be null, while fourth must be a wg.e_2 callback.
        val workoutDetails = first as WorkoutDetails
        val trackAnalysis = second as TrackAnalysis?
        val selection = third as ChartSelection?
        val onSelect = fourth as wg.e_2
        val composer = rawComposer as g1.t_2
        val changed = rawChanged as Int
        // The body runs only when composer.T, given bit 0 of changed and whether the two low bits
        // differ from 2, returns true; otherwise W is called. The same guard appears in most
        // branches of invoke.
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            // A column with spacing 12 and u1.c_2.F alignment. The setup sequence that follows
            // (f0, then l or p0, then D, v, z and D with the u2.g_2 fields) is closed by q(true)
            // at the end of this block, so the two must stay paired.
            val column = f0.w_2.a(f0.j_2.g(12), u1.c_2.F, composer, 6)
            val hashCode = java.lang.Long.hashCode(composer.T)
            val locals = composer.m()
            val materialized = u1.a_2.c(composer, u1.o_2.a)
            val constructor = u2.g_2.b
            // The S flag picks between l with the u2.g_2.b constructor and p0; both paths go on to
            // the same D, v and z calls.
            composer.f0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.p0()
            }
            g1.u_2.D(composer, column, u2.g_2.f)
            g1.u_2.D(composer, locals, u2.g_2.e)
            g1.u_2.v(composer, hashCode, u2.g_2.g)
            g1.u_2.z(composer, u2.g_2.h)
            g1.u_2.D(composer, materialized, u2.g_2.d)
            val icon = ck.e_2.S()
            val iconColor = Palette.red(composer)
            // The card is emitted whether or not there is data; its content lambda comes from
            // details.c_2 with workoutDetails and selector 2.
            DetailSection.card(icon, iconColor, Strings.get("heart_rate"), o1.i_2.c(-1510550524, details.c_2(workoutDetails, 2), composer), composer, 3072)
            // The chart needs both heart-rate samples and a track analysis. With no samples or no
            // analysis, the hint is shown instead. Each branch opens its own c0 key and closes it
            // with q(false).
            if (!(workoutDetails.heartRate.samples as List<*>).isEmpty() && trackAnalysis != null) {
                composer.c0(-1698074707)
                val heartRate = workoutDetails.heartRate
                val zone = workoutDetails.selectedZone
                // The cast to DistanceTimeline supplies the times and distances lists, which are
                // passed to the chart together with the current selection and the onSelect
                // callback from fourth.
                val timeline = trackAnalysis.timeline as DistanceTimeline
                DetailCharts.heartRateChart(heartRate, zone, timeline.times, timeline.distances, selection, onSelect, composer, 0)
                val selectedZone = workoutDetails.selectedZone
                // The breakdown appears only when a zone is selected. The null path still opens
                // its own c0 key, so the q(false) after the if/else closes either path.
                if (selectedZone == null) {
                    composer.c0(-1697707079)
                } else {
                    composer.c0(-1697707078)
                    // The selected zone is converted with toInt before it is passed to
                    // zoneBreakdown as the index.
                    val zoneIndex = selectedZone.toInt()
                    DetailCharts.zoneBreakdown(workoutDetails.heartRate, zoneIndex, composer, 0)
                }
                // The first q(false) closes the zone key; the second closes the chart key opened
                // with -1698074707.
                composer.q(false)
                composer.q(false)
            } else {
                composer.c0(-1698297752)
                val hint = Strings.get("hr_no_data_hint")
                // The hint uses size 11.5 and colour s read from the d1.r0_2.a local.
                val fontSize = ck.y_2.t(11.5)
                y6_2.b(hint, null, (composer.k(d1.r0_2.a) as d1.q0_2).s, null, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 24576, 0, 262122)
                composer.q(false)
            }
            // Closes the column node opened at the top of this method.
            composer.q(true)
        } else {
            composer.W()
        }
        // invoke returns Any, so Unit is returned explicitly.
        return Unit
    }

    /**
     * Lists the workout's sections under a title, each row numbered from 1, with dividers only
     * between rows.
     */
    private fun sectionList(rawComposer: Any?, rawChanged: Any?): Any {
        // first holds Section items and fourth the selected id, where null means no row is
        // selected; second is the callback each row receives.
        val sections = first as List<*>
        val heartRate = third as HeartRateSeries
        val selectedId = fourth as Long?
        val onSelect = second as wg.c_2
        val composer = rawComposer as g1.t_2
        val changed = rawChanged as Int
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            // The outer column has spacing 8 and holds the title and the inner column.
            val spacing = f0.j_2.g(8)
            val start = u1.c_2.F
            val column = f0.w_2.a(spacing, start, composer, 6)
            val hashCode = java.lang.Long.hashCode(composer.T)
            val locals = composer.m()
            val modifier = u1.o_2.a
            val materialized = u1.a_2.c(composer, modifier)
            val constructor = u2.g_2.b
            composer.f0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.p0()
            }
            // These u2.g_2 fields are named once here so that the inner column's setup below can
            // reuse them.
            val setMeasurePolicy = u2.g_2.f
            g1.u_2.D(composer, column, setMeasurePolicy)
            val setLocals = u2.g_2.e
            g1.u_2.D(composer, locals, setLocals)
            val setHash = u2.g_2.g
            g1.u_2.v(composer, hashCode, setHash)
            val applyHash = u2.g_2.h
            g1.u_2.z(composer, applyHash)
            val setModifier = u2.g_2.d
            g1.u_2.D(composer, materialized, setModifier)
            DetailSection.title(Strings.get("sections"), composer, 0)
            // The inner column uses f0.j_2.c spacing with the same alignment. Its setup mirrors
            // the outer one, except that j6.a_2.u takes the hash and both u2.g_2 fields in a
            // single call.
            val innerColumn = f0.w_2.a(f0.j_2.c, start, composer, 0)
            val innerHashCode = java.lang.Long.hashCode(composer.T)
            val innerLocals = composer.m()
            val innerMaterialized = u1.a_2.c(composer, modifier)
            composer.f0()
            if (composer.S) {
                composer.l(constructor)
            } else {
                composer.p0()
            }
            g1.u_2.D(composer, innerColumn, setMeasurePolicy)
            g1.u_2.D(composer, innerLocals, setLocals)
            j6.a_2.u(innerHashCode, composer, setHash, composer, applyHash)
            g1.u_2.D(composer, innerMaterialized, setModifier)
            // This key covers the whole row loop and is closed by the q(false) right after the
            // loop.
            composer.c0(-750298469)
            sections.forEachIndexed { index, item ->
                val section = item as Section
                val id = section.id
                // The row number is index + 1, so the first section shows 1. A row counts as
                // selected only when selectedId is non-null and equal to the section id.
                DetailCharts.sectionRow(index + 1, section, heartRate, selectedId != null && id == selectedId, onSelect, composer, 0)
                // A divider follows every row except the last; with three sections, dividers
                // follow rows 1 and 2. Each iteration's c0 key is closed by q(false) whichever
                // branch ran.
                if (index < sections.size - 1) {
                    composer.c0(-689266059)
                    d1.d0_2.c(null, 0.0f, (composer.k(d1.r0_2.a) as d1.q0_2).B, composer, 0, 3)
                } else {
                    composer.c0(-695431928)
                }
                composer.q(false)
            }
            // q(false) closes the loop key, then two q(true) calls close the inner and the outer
            // column, innermost first.
            composer.q(false)
            composer.q(true)
            composer.q(true)
        } else {
            composer.W()
        }
        return Unit
    }

    /**
     * Dispatches on switchId. Ids 15 and 17 go to the private methods, and any id not listed falls
     * into the else branch.
     */
    override fun invoke(rawComposer: Any?, rawChanged: Any?): Any {
        // empty is the g1.o_2.a marker. A composer.Q result identical to it makes a branch build
        // its callback and hand it to m0.
        val modifier = u1.o_2.a
        val empty = g1.o_2.a
        val unit = Unit
        when (switchId) {
            0 -> {
                val onBack = first as wg.a_2
                val onChange = second as wg.c_2
                val onEvent = third as wg.f_2
                val state = fourth as WorkoutState
                val composer = rawComposer as g1.t_2
                rawChanged as Int
                // Forwards to WorkoutScreen.content with g1.u_2.G(1). The change mask is only
                // cast, which still throws if it is not an Int.
                WorkoutScreen.content(onBack, onChange, onEvent, state, composer, g1.u_2.G(1))
                return unit
            }

            1 -> {
                val draft = second as WorkoutDraft
                val onBack = first as wg.a_2
                val dialogState = third as g1.z0
                val workout = fourth as Workout?
                val composer = rawComposer as g1.t_2
                val changed = rawChanged as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val title: String
                    // An id of 0 selects the my_workout_new title; any other id selects workout.
                    if (draft.id == 0L) {
                        title = Strings.get("my_workout_new")
                    } else {
                        title = Strings.get("workout")
                    }
                    // Passes the title and two content lambdas. The first is q2 capturing draft,
                    // onBack and dialogState with selector 8; the second is a0_2 capturing draft,
                    // onBack and workout.
                    ScreenScaffold.simple(title, o1.i_2.c(-1074517101, q2(draft, onBack, dialogState, 8), composer),
                        o1.i_2.c(239946684, a0_2(draft, onBack, workout), composer), composer, 432)
                } else {
                    composer.W()
                }
                return unit
            }

            2 -> {
                val workout = first as Workout?
                val focusRequester = second as z1.l
                val firstState = third as g1.z0
                val secondState = fourth as g1.z0
                val composer = rawComposer as g1.t_2
                val changed = rawChanged as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Nothing is drawn without a workout, but the c0 key still opens so the
                    // q(false) at the end balances both branches.
                    if (workout != null) {
                        composer.c0(-1739404400)
                        var canAdd = true
                        // Adding is disabled at 100 or more steps: with 99 steps one more is
                        // allowed, with 100 it is not.
                        if (workout.steps.size >= 100) {
                            canAdd = false
                        }
                        // onAdd is rebuilt when composer.i reports a different focusRequester or
                        // when nothing was stored yet. It also captures both dialog states, with
                        // selector 6.
                        val requesterChanged = composer.i(focusRequester)
                        var onAdd = composer.Q()
                        if (requesterChanged || onAdd === empty) {
                            onAdd = b0.i_2(focusRequester, firstState, secondState, 6)
                            composer.m0(onAdd)
                        }
                        AddStepButton.content(canAdd, onAdd as wg.a_2, composer, 0)
                    } else {
                        composer.c0(-1745369854)
                    }
                    composer.q(false)
                } else {
                    composer.W()
                }
                return unit
            }

            // Two wheel pickers side by side, for feet and for inches, each 76 wide and followed
            // by its unit label.
            3 -> {
                val feetValues = first as List<*>
                val inchValues = second as List<*>
                val feetState = third as g1.f1_2
                val inchState = fourth as g1.f1_2
                val composer = rawComposer as g1.t_2
                val changed = rawChanged as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The feet index is read from feetState.h. The callback w3_2 with selector 8
                    // is built only on the marker check, because no captured value is compared
                    // here.
                    val feetIndex = feetState.h()
                    var onFeetChange = composer.Q()
                    if (onFeetChange === empty) {
                        onFeetChange = w3_2(feetState, 8)
                        composer.m0(onFeetChange)
                    }
                    val feetCallback = onFeetChange as wg.c_2
                    val pickerWidth = 76f
                    WheelPicker.picker(feetValues, feetIndex, feetCallback, c2_2.o(modifier, pickerWidth), composer, 3456)
                    WheelPicker.unit(Strings.get("ft"), composer, 0)
                    // Inches mirror feet, using inchState and selector 9.
                    val inchIndex = inchState.h()
                    var onInchChange = composer.Q()
                    if (onInchChange === empty) {
                        onInchChange = w3_2(inchState, 9)
                        composer.m0(onInchChange)
                    }
                    WheelPicker.picker(inchValues, inchIndex, onInchChange as wg.c_2, c2_2.o(modifier, pickerWidth), composer, 3456)
                    WheelPicker.unit(Strings.get("inch"), composer, 0)
                } else {
                    composer.W()
                }
                return unit
            }

            // Three preference rows for voice, music and haptics, separated by dividers. Each
            // setter binds viewModel.settings by method name and is rebuilt when composer.i
            // reports that store changed.
            4 -> {
                val viewModel = first as PreferencesViewModel
                val voiceState = second as w2
                val musicState = third as w2
                val hapticsState = fourth as w2
                val composer = rawComposer as g1.t_2
                val changed = rawChanged as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val voiceIcon = wj.a_2.s()
                    val voiceTitle = Strings.get("voice_mode")
                    // The current value is cast from the w2 state, and VoiceMode.entries supplies
                    // every choice in declaration order.
                    val voiceMode = voiceState.getValue() as VoiceMode
                    val voiceModes = VoiceMode.entries
                    var voiceLabel = composer.Q()
                    if (voiceLabel === empty) {
                        // The label mapper fj.r_2 with 17 is built once; the music row uses 18.
                        voiceLabel = fj.r_2(17)
                        composer.m0(voiceLabel)
                    }
                    val voiceLabelFn = voiceLabel as wg.c_2
                    val voiceStore = viewModel.settings
                    val voiceStoreChanged = composer.i(voiceStore)
                    var setVoice = composer.Q()
                    if (voiceStoreChanged || setVoice === empty) {
                        // aj.i_2 receives arity 1, the store, its class, the method name and its
                        // JVM signature, plus selector 14; the music and haptics rows use 15 and
                        // 16.
                        setVoice = aj.i_2(1, voiceStore, SettingsStore::class.java, "setVoiceMode",
                            "setVoiceMode(Lnet/quavilin/run/core/settings/VoiceMode;)V", 0, 14)
                        composer.m0(setVoice)
                    }
                    SettingsRows.choice(voiceIcon, voiceTitle, voiceMode, voiceModes, voiceLabelFn, (setVoice as ch.e_2) as wg.c_2, composer, 24576)
                    SettingsRows.divider(0, composer)
                    val musicIcon = x8.e_2.p()
                    val musicTitle = Strings.get("music_mode")
                    val musicMode = musicState.getValue() as MusicMode
                    val musicModes = MusicMode.entries
                    var musicLabel = composer.Q()
                    if (musicLabel === empty) {
                        musicLabel = fj.r_2(18)
                        composer.m0(musicLabel)
                    }
                    val musicLabelFn = musicLabel as wg.c_2
                    val musicStore = viewModel.settings
                    val musicStoreChanged = composer.i(musicStore)
                    var setMusic = composer.Q()
                    if (musicStoreChanged || setMusic === empty) {
                        setMusic = aj.i_2(1, musicStore, SettingsStore::class.java, "setMusicMode",
                            "setMusicMode(Lnet/quavilin/run/core/settings/MusicMode;)V", 0, 15)
                        composer.m0(setMusic)
                    }
                    SettingsRows.choice(musicIcon, musicTitle, musicMode, musicModes, musicLabelFn, (setMusic as ch.e_2) as wg.c_2, composer, 24576)
                    SettingsRows.divider(0, composer)
                    val hapticsIcon = a.a_2.w()
                    val hapticsTitle = Strings.get("haptics")
                    // Haptics is a toggle on a Boolean state rather than a choice from a list of
                    // entries.
                    val hapticsOn = hapticsState.getValue() as Boolean
                    val hapticsStore = viewModel.settings
                    val hapticsStoreChanged = composer.i(hapticsStore)
                    var setHaptics = composer.Q()
                    if (hapticsStoreChanged || setHaptics === empty) {
                        setHaptics = aj.i_2(1, hapticsStore, SettingsStore::class.java, "setHaptics", "setHaptics(Z)V", 0, 16)
                        composer.m0(setHaptics)
                    }
                    SettingsRows.toggle(hapticsIcon, hapticsTitle, hapticsOn, (setHaptics as ch.e_2) as wg.c_2, composer, 0)
                } else {
                    composer.W()
                }
                return unit
            }

            // Account rows: reset, exit and delete. The delete row is tinted with the danger
            // colour.
            5 -> {
                val context = first as Context
                val viewModel = second as PreferencesViewModel
                val resetDialogState = third as g1.z0
                val deleteDialogState = fourth as g1.z0
                val composer = rawComposer as g1.t_2
                val changed = rawChanged as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val resetIcon = yg.b_2.l()
                    val resetTitle = Strings.get("ach_reset_title")
                    var onReset = composer.Q()
                    if (onReset === empty) {
                        // The reset callback is built once from resetDialogState with selector 4;
                        // the delete row uses deleteDialogState with selector 5.
                        onReset = preferences.j_2(resetDialogState, 4)
                        composer.m0(onReset)
                    }
                    SettingsRows.action(resetIcon, resetTitle, null, null, null, onReset as wg.a_2, composer, 196608, 28)
                    SettingsRows.divider(0, composer)
                    // The icon vector is built on first use and stored in the static field
                    // p7.s_2.i, so later calls skip building the path.
                    var logoutIcon = p7.s_2.i
                    if (logoutIcon == null) {
                        // Size and viewport are 24 by 24. The eighth argument is true here, while
                        // the delete icon passes false.
                        val builder = h2.e_2("AutoMirrored.Filled.Logout", 24f, 24f, 24f, 24f, 0L, 0, true, 96)
                        val fillType = h2.i0_2.a
                        val black = b2.v_2.b
                        val fill = b2.v0_2(black)
                        val path = h2.g_2()
                        path.i(17f, 7f)
                        path.h(-1.41f, 1.41f)
                        path.g(18.17f, 11f)
                        path.e(8f)
                        path.m(2f)
                        path.f(10.17f)
                        path.h(-2.58f, 2.58f)
                        path.g(17f, 17f)
                        path.h(5f, -5f)
                        path.b()
                        path.i(4f, 5f)
                        path.f(8f)
                        path.l(3f)
                        path.e(4f)
                        path.d(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                        path.m(14f)
                        path.d(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                        path.f(8f)
                        path.m(-2f)
                        path.e(4f)
                        path.l(5f)
                        path.b()
                        // The path is added to the builder with the black fill, then b() produces
                        // the vector that is cached.
                        h2.e_2.a(builder, path.a, fill)
                        logoutIcon = builder.b()
                        p7.s_2.i = logoutIcon
                    }
                    val exitTitle = Strings.get("gps_wait_exit")
                    // The exit callback captures context and viewModel and is rebuilt when either
                    // is reported changed. Boolean or evaluates both i calls every time.
                    val exitChanged = composer.i(context) or composer.i(viewModel)
                    var onExit = composer.Q()
                    if (exitChanged || onExit === empty) {
                        onExit = h3_2(19, context, viewModel)
                        composer.m0(onExit)
                    }
                    SettingsRows.action(logoutIcon, exitTitle, null, null, null, onExit as wg.a_2, composer, 0, 28)
                    SettingsRows.divider(0, composer)
                    // Same caching scheme as the exit icon, this time in xe.a_2.e.
                    var deleteIcon = xe.a_2.e
                    if (deleteIcon == null) {
                        val builder = h2.e_2("Filled.DeleteForever", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val fillType = h2.i0_2.a
                        val black = b2.v_2.b
                        val fill = b2.v0_2(black)
                        val path = z.j1_2.a(6f, 19f)
                        path.d(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                        path.f(8f)
                        path.d(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                        path.g(18f, 7f)
                        path.g(6f, 7f)
                        path.m(12f)
                        path.b()
                        path.i(8.46f, 11.88f)
                        path.h(1.41f, -1.41f)
                        path.g(12f, 12.59f)
                        path.h(2.12f, -2.12f)
                        path.h(1.41f, 1.41f)
                        path.g(13.41f, 14f)
                        path.h(2.12f, 2.12f)
                        path.h(-1.41f, 1.41f)
                        path.g(12f, 15.41f)
                        path.h(-2.12f, 2.12f)
                        path.h(-1.41f, -1.41f)
                        path.g(10.59f, 14f)
                        path.h(-2.13f, -2.12f)
                        path.b()
                        path.i(15.5f, 4f)
                        path.h(-1f, -1f)
                        path.f(-5f)
                        path.h(-1f, 1f)
                        path.g(5f, 4f)
                        path.m(2f)
                        path.f(14f)
                        path.g(19f, 4f)
                        path.b()
                        h2.e_2.a(builder, path.a, fill)
                        deleteIcon = builder.b()
                        xe.a_2.e = deleteIcon
                    }
                    val deleteTitle = Strings.get("delete_account_title")
                    // The danger colour is wrapped twice in b2.v_2, once for the icon tint and
                    // once for the text tint.
                    val danger = PreferencesColors.danger
                    val iconTint = b2.v_2(danger)
                    val textTint = b2.v_2(danger)
                    var onDelete = composer.Q()
                    if (onDelete === empty) {
                        onDelete = preferences.j_2(deleteDialogState, 5)
                        composer.m0(onDelete)
                    }
                    // Unlike the other two rows, this one passes both tints; its last two int
                    // arguments also differ from theirs.
                    SettingsRows.action(deleteIcon, deleteTitle, null, iconTint, textTint, onDelete as wg.a_2, composer, 224256, 4)
                } else {
                    composer.W()
                }
                return unit
            }

            // Forwards to PlanScreen.content; the change callback sits in second and onBack in
            // first.
            6 -> {
                val onChange = second as wg.c_2
                val onBack = first as wg.a_2
                val onEvent = third as wg.g_2
                val state = fourth as PlanState
                val composer = rawComposer as g1.t_2
                rawChanged as Int
                PlanScreen.content(onChange, onBack, onEvent, state, composer, g1.u_2.G(1))
                return unit
            }

            // Forwards the period and its label to periodSelector with g1.u_2.G(3073), unlike the
            // G(1) used by the other forwarding branches.
            7 -> {
                val period = third as StatisticsPeriod
                val label = fourth as String
                val onChange = second as wg.c_2
                val onClick = first as wg.a_2
                val composer = rawComposer as g1.t_2
                rawChanged as Int
                StatisticsHeader.periodSelector(period, label, onChange, onClick, composer, g1.u_2.G(3073))
                return unit
            }

            // Forwards state, totals, records and display preferences to StatisticsCards.totals.
            8 -> {
                val state = first as StatisticsState
                val totals = second as StatisticsTotals
                val records = third as StatisticsRecords
                val display = fourth as DisplayPreferences
                val composer = rawComposer as g1.t_2
                rawChanged as Int
                StatisticsCards.totals(state, totals, records, display, composer, g1.u_2.G(1))
                return unit
            }

            // A stat tile: the label, the unit in upper case, and a comparison line whose colour
            // depends on its direction.
            9 -> {
                val label = first as String
                val unitText = second as String
                val comparison = third as String?
                val higherIsBetter = fourth as Boolean?
                val composer = rawComposer as g1.t_2
                val changed = rawChanged as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // f0.d_2.z pads the base modifier with 9 and 8, around a column spaced 1.
                    val padded = f0.d_2.z(modifier, 9, 8)
                    val column = f0.w_2.a(f0.j_2.g(1), u1.c_2.F, composer, 6)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val locals = composer.m()
                    val materialized = u1.a_2.c(composer, padded)
                    val constructor = u2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    g1.u_2.D(composer, column, u2.g_2.f)
                    g1.u_2.D(composer, locals, u2.g_2.e)
                    g1.u_2.v(composer, hashCode, u2.g_2.g)
                    g1.u_2.z(composer, u2.g_2.h)
                    g1.u_2.D(composer, materialized, u2.g_2.d)
                    val labelSize = ck.y_2.u(14)
                    val semiBold = j3.t_2.h
                    val numericFont = Fonts.numeric
                    val colors = d1.r0_2.a
                    val labelColor = (composer.k(colors) as d1.q0_2).q
                    val textStyle = DetailSection.labelStyle
                    y6_2.b(label, null, labelColor, null, labelSize, semiBold, numericFont, 0L, null, 0L, 2, false, 1, 0, textStyle, composer,
                        14180352, 12607872, 110378)
                    // Locale.ROOT keeps upper-casing the same on every device locale; under a
                    // Turkish locale, for example, a lowercase i would otherwise map to a dotted
                    // capital.
                    val upperUnit = unitText.uppercase(Locale.ROOT)
                    val unitSize = ck.y_2.t(8.5)
                    val letterSpacing = ck.y_2.t(0.3)
                    y6_2.b(upperUnit, null, (composer.k(colors) as d1.q0_2).s, null, unitSize, semiBold, null, letterSpacing, null, 0L, 2, false, 1, 0,
                        textStyle, composer, 102260736, 12607872, 110250)
                    val comparisonText: String
                    // A null comparison shows the stats_no_compare text.
                    if (comparison == null) {
                        comparisonText = Strings.get("stats_no_compare")
                    } else {
                        comparisonText = comparison
                    }
                    val comparisonSize = ck.y_2.u(9)
                    val medium = j3.t_2.j
                    // This key is closed by the second q(false) in each path below, and each path
                    // opens and closes one more key of its own.
                    composer.c0(-848225693)
                    val comparisonColor: Long
                    // Without a comparison or without higherIsBetter, the colour is s. When both
                    // are present and neither Y check on + or - is true, the colour is also s.
                    // Otherwise, a + check equal to higherIsBetter gives colour a and an unequal
                    // one gives Palette.red; for example, a + check that is true with
                    // higherIsBetter false gives red.
                    if (comparison != null && higherIsBetter != null) {
                        composer.c0(2054472991)
                        composer.q(false)
                        if (!eh.q_2.Y(comparison, "+", false) && !eh.q_2.Y(comparison, "-", false)) {
                            composer.c0(2096160830)
                            comparisonColor = (composer.k(colors) as d1.q0_2).s
                            composer.q(false)
                            composer.q(false)
                        } else {
                            composer.c0(2054472991)
                            composer.q(false)
                            if (eh.q_2.Y(comparison, "+", false) == higherIsBetter) {
                                composer.c0(898907210)
                                comparisonColor = (composer.k(colors) as d1.q0_2).a
                            } else {
                                composer.c0(898907635)
                                comparisonColor = Palette.red(composer)
                            }
                            composer.q(false)
                            composer.q(false)
                        }
                    } else {
                        composer.c0(2096053198)
                        comparisonColor = (composer.k(colors) as d1.q0_2).s
                        composer.q(false)
                        composer.q(false)
                    }
                    y6_2.b(comparisonText, null, comparisonColor, null, comparisonSize, medium, null, 0L, null, 0L, 2, false, 1, 0, textStyle, composer,
                        1597440, 12607872, 110506)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return unit
            }

            // Forwards the summary and comparison for the period to StatisticsCards.analysis.
            10 -> {
                val state = first as StatisticsState
                val summary = second as PeriodSummary
                val comparison = third as PeriodComparison
                val display = fourth as DisplayPreferences
                val composer = rawComposer as g1.t_2
                rawChanged as Int
                StatisticsCards.analysis(state, summary, comparison, display, composer, g1.u_2.G(1))
                return unit
            }

            // Forwards the summary, section stats and onClick from first to
            // StatisticsCards.summary.
            11 -> {
                val state = second as StatisticsState
                val summary = third as PeriodSummary
                val sectionStats = fourth as SectionStats
                val onClick = first as wg.a_2
                val composer = rawComposer as g1.t_2
                rawChanged as Int
                StatisticsCards.summary(state, summary, sectionStats, onClick, composer, g1.u_2.G(1))
                return unit
            }

            // Forwards both ids and the id set, any of which may be null, to
            // StatisticsHeader.selection.
            12 -> {
                val fromId = second as Long?
                val toId = third as Long?
                val selectedIds = fourth as Set<*>?
                val onClick = first as wg.a_2
                val composer = rawComposer as g1.t_2
                rawChanged as Int
                StatisticsHeader.selection(fromId, toId, selectedIds, onClick, composer, g1.u_2.G(1))
                return unit
            }

            // A collapsing scaffold titled tab_statistics, driven by scrollBehavior. Its content
            // is statistics.l1_2 capturing the three states, with selector 0.
            13 -> {
                val scrollBehavior = first as x1_2
                val firstState = second as g1.z0
                val secondState = third as g1.z0
                val thirdState = fourth as g1.z0
                val composer = rawComposer as g1.t_2
                val changed = rawChanged as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    ScreenScaffold.collapsing(Strings.get("tab_statistics"), null, scrollBehavior, null,
                        o1.i_2.c(1948159884, statistics.l1_2(firstState, secondState, thirdState, 0), composer), composer, 24624, 8)
                } else {
                    composer.W()
                }
                return unit
            }

            // The selection card under the detail charts. It needs details and an analysis,
            // non-empty sections, and at least one of: more than one step, any heart-rate sample,
            // or a route.
            14 -> {
                val workoutDetails = first as WorkoutDetails?
                val view = second as View
                val viewModel = third as DetailsViewModel
                val selectionState = fourth as w2
                val composer = rawComposer as g1.t_2
                val changed = rawChanged as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    if (workoutDetails != null) {
                        val heartRate = workoutDetails.heartRate
                        val sections = workoutDetails.sections
                        val trackAnalysis = workoutDetails.analysis
                        if (trackAnalysis != null) {
                            val timeline = trackAnalysis.timeline as DistanceTimeline
                            // For example, one step with no samples and no route hides the card
                            // even when sections exist.
                            if (!sections.isEmpty() &&
                                ((trackAnalysis.steps as ArrayList<*>).size > 1 || !(heartRate.samples as List<*>).isEmpty() || workoutDetails.route != null)
                            ) {
                                composer.c0(1028952972)
                                // A null selection yields null info, and the card is still emitted
                                // with that null.
                                val selection = selectionState.getValue() as ChartSelection?
                                composer.c0(-1175445309)
                                val info: SelectionInfo?
                                if (selection == null) {
                                    composer.q(false)
                                    info = null
                                } else {
                                    // range.a is used as the start and range.b as the end. These
                                    // feed the time and distance text whenever the selection has
                                    // no point time.
                                    val stepId = selection.stepId
                                    val time = selection.time
                                    val range = selection.range
                                    val rangeEnd = range.b
                                    val rangeStart = range.a
                                    // The step is looked up only when the selection carries a step
                                    // id.
                                    val step = if (stepId != null) trackAnalysis.stepById(stepId.toLong()) else null
                                    val split: Split?
                                    if (selection.mode == SelectionMode.Split) {
                                        // In Split mode, the chosen split is the one whose
                                        // startTime equals rangeStart exactly. No match gives
                                        // null, and the title then falls back to the step or to
                                        // pause.
                                        split = (workoutDetails.splits as Iterable<*>).firstOrNull { (it as Split).startTime == rangeStart } as Split?
                                    } else {
                                        split = null
                                    }
                                    val titleColor: Long
                                    val title: String
                                    // Title priority is split first, then step, then pause.
                                    if (split != null) {
                                        composer.c0(-822239720)
                                        // A partial split's title comes from ck.e_2.s0 with its
                                        // distance. A full split shows its number, using the mi or
                                        // km key according to UnitSystem.
                                        if (split.isPartial) {
                                            title = ck.e_2.s0(2, split.distance)
                                        } else {
                                            title = Strings.format(if (UnitSystem.isImperial()) "split_number_mi" else "split_number_km", split.number)
                                        }
                                        titleColor = (composer.k(d1.r0_2.a) as d1.q0_2).a
                                        composer.q(false)
                                    } else if (step != null) {
                                        val kind = step.kind
                                        composer.c0(-822108962)
                                        // For example, step number 3 gives "3. " followed by its
                                        // kind label.
                                        title = "${step.number}. " + kind.label()
                                        titleColor = Palette.stepColor(kind, composer)
                                        composer.q(false)
                                    } else {
                                        composer.c0(-821964533)
                                        title = Strings.get("pause")
                                        titleColor = (composer.k(d1.r0_2.a) as d1.q0_2).s
                                        composer.q(false)
                                    }
                                    val timeText: String
                                    // The time is rounded and clamped at 0. For 3725.4 this gives
                                    // 3725, so hours 1, minutes 2 and seconds 5 make "1:02:05";
                                    // for 125 it gives "2:05", and a negative time gives "0:00".
                                    if (time != null) {
                                        var totalSeconds = Math.round(time).toInt()
                                        if (totalSeconds < 0) {
                                            totalSeconds = 0
                                        }
                                        val hours = totalSeconds / 3600
                                        val minutes = totalSeconds % 3600 / 60
                                        val seconds = totalSeconds % 60
                                        if (hours > 0) {
                                            timeText = String.format("%d:%02d:%02d", hours, minutes, seconds)
                                        } else {
                                            timeText = String.format("%d:%02d", minutes, seconds)
                                        }
                                    } else {
                                        // With no point time, the range start and end are each
                                        // rounded, passed through wa_2.m and joined with " - ".
                                        timeText = s1.r_2.l(wa_2.m(Math.round(rangeStart).toInt()), " - ", wa_2.m(Math.round(rangeEnd).toInt()))
                                    }
                                    val distanceText: String
                                    if (time != null) {
                                        distanceText = Strings.INSTANCE.formatDistance(timeline.distanceAt(time))
                                    } else {
                                        val startText = Strings.INSTANCE.formatDistance(timeline.distanceAt(rangeStart))
                                        val endText = Strings.INSTANCE.formatDistance(timeline.distanceAt(rangeEnd))
                                        // If both ends format to the same text, that text is shown
                                        // once instead of as a range between two equal values.
                                        distanceText = if (startText != endText) s1.r_2.l(startText, " - ", endText) else startText
                                    }
                                    composer.c0(1325856895)
                                    val items = ArrayList<InfoItem>()
                                    val colors = d1.r0_2.a
                                    val paceColor = (composer.k(colors) as d1.q0_2).q
                                    val pulseColor = Palette.red(composer)
                                    val altitudeColor = (composer.k(colors) as d1.q0_2).a
                                    // For a point selection, pace (with 20.0), pulse (with 30.0)
                                    // and altitude are each added only when their lookup returns
                                    // non-null.
                                    if (time != null) {
                                        val pace = workoutDetails.pace
                                        if (pace != null) {
                                            val paceValue = pace.paceAt(time, 20.0)
                                            if (paceValue != null) {
                                                items.add(InfoItem(InfoKind.Pace, ck.y_2.F(paceValue.toDouble()), paceColor))
                                            }
                                        }
                                        val pulse = trackAnalysis.heartRateAt(time, 30.0)
                                        if (pulse != null) {
                                            items.add(InfoItem(InfoKind.Pulse, pulse.toInt().toString(), pulseColor))
                                        }
                                        val altitude = TrackAnalysis.altitudeAt(trackAnalysis, time)
                                        if (altitude != null) {
                                            val meters = altitude.toDouble()
                                            // In imperial units, metres are multiplied by 3.28084
                                            // before yg.b_2.x; for example, 100 becomes 328.084.
                                            val rounded = yg.b_2.x(if (UnitSystem.isImperial()) meters * 3.28084 else meters)
                                            items.add(InfoItem(InfoKind.Altitude,
                                                "$rounded " + Strings.get(if (UnitSystem.isImperial()) "unit_ft" else "unit_m"), altitudeColor))
                                        }
                                        composer.q(false)
                                    } else {
                                        // For a range selection, a matched split supplies its
                                        // stats; otherwise the selected section may supply a pace.
                                        if (split != null) {
                                            var duration = split.duration
                                            if (split.isPartial) {
                                                val distance = split.distance
                                                // Pace is duration per kilometre. For example, 150
                                                // over 500 m gives 150 / 0.5 = 300, while a zero
                                                // distance yields 0.0 instead of a division.
                                                items.add(InfoItem(InfoKind.Pace,
                                                    ck.y_2.F(if (distance > 0.0) duration / (distance / 1000) else 0.0), paceColor))
                                            }
                                            // The duration is clamped at 0 and formatted like the
                                            // point time; for example, 245 gives "4:05" and 3725
                                            // gives "1:02:05".
                                            if (duration < 0) {
                                                duration = 0
                                            }
                                            val hours = duration / 3600
                                            val minutes = duration % 3600 / 60
                                            val seconds = duration % 60
                                            val durationText = if (hours > 0) {
                                                String.format("%d:%02d:%02d", hours, minutes, seconds)
                                            } else {
                                                String.format("%d:%02d", minutes, seconds)
                                            }
                                            items.add(InfoItem(InfoKind.Stopwatch, durationText, paceColor))
                                        } else {
                                            val section: Section?
                                            if (stepId != null) {
                                                val id = stepId.toLong()
                                                section = sections.firstOrNull { (it as Section).id == id } as Section?
                                            } else {
                                                section = null
                                            }
                                            if (section != null) {
                                                val duration = section.duration
                                                val distance = section.distance
                                                // A section's pace is shown only with a duration of
                                                // at least 15 and a distance of at least 20.0. For
                                                // example, 60 over 200 gives 300, while 10 over 1000
                                                // is skipped.
                                                if (duration >= 15 && distance >= 20.0) {
                                                    items.add(InfoItem(InfoKind.Pace,
                                                        ck.y_2.F(if (!(distance <= 0.0)) duration / (distance / 1000) else 0.0), paceColor))
                                                }
                                            }
                                        }
                                        // The average heart rate between the distances at the
                                        // range start and end is added in both the split and the
                                        // section case, when it is non-null.
                                        val average = heartRate.averageBetween(timeline.distanceAt(rangeStart), timeline.distanceAt(rangeEnd))
                                        if (average != null) {
                                            items.add(InfoItem(InfoKind.Pulse, average.toInt().toString(), pulseColor))
                                        }
                                        composer.q(false)
                                    }
                                    // Items keep the order in which they were added; for a partial
                                    // split that is pace, stopwatch, then pulse.
                                    info = SelectionInfo(titleColor, title, timeText, distanceText, items)
                                    composer.q(false)
                                }
                                // The dismiss callback from details.k_2 with selector 0 is rebuilt
                                // when view or viewModel is reported changed.
                                val dismissChanged = composer.i(view) or composer.i(viewModel)
                                var onDismiss = composer.Q()
                                if (dismissChanged || onDismiss === empty) {
                                    onDismiss = details.k_2(0, view, viewModel)
                                    composer.m0(onDismiss)
                                }
                                DetailCharts.selectionCard(info, onDismiss as wg.a_2, composer, 0)
                            } else {
                                // All three missing-data paths open the same key, 1020985941, so
                                // the q(false) after them closes whichever key was opened.
                                composer.c0(1020985941)
                            }
                        } else {
                            composer.c0(1020985941)
                        }
                    } else {
                        composer.c0(1020985941)
                    }
                    composer.q(false)
                } else {
                    composer.W()
                }
                return unit
            }

            // Needs WorkoutDetails in first, an optional TrackAnalysis in second, an optional
            // selection in third and a callback in fourth.
            15 -> return exposeHeartRateSection(rawComposer, rawChanged)
            // Forwards to OverviewScreen.content; the third and fourth slots hold the data and
            // store, as set by the switchId 16 constructor.
            16 -> {
                val overviewData = third as OverviewData
                val store = fourth as SettingsStore
                val onBack = first as wg.a_2
                val onChange = second as wg.c_2
                val composer = rawComposer as g1.t_2
                rawChanged as Int
                OverviewScreen.content(overviewData, store, onBack, onChange, composer, g1.u_2.G(1))
                return unit
            }

            // Needs the section list in first, the callback in second, HeartRateSeries in third
            // and an optional id in fourth.
            17 -> return sectionList(rawComposer, rawChanged)
            else -> {
                // Fallback for every other switchId: a box over first's modifier, whose s2.x_2.l
                // callback updates visibleState, drawing the content and then the sheet.
                val baseModifier = first as u1.r_2
                val visibleState = second as g1.z0
                val content = third as o1.d_2
                val sheet = fourth as u0.c_2
                val composer = rawComposer as g1.t_2
                val changed = rawChanged as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // onPlaced is built once from visibleState with selector 12.
                    var onPlaced = composer.Q()
                    if (onPlaced === empty) {
                        onPlaced = b0.y0_2(visibleState, 12)
                        composer.m0(onPlaced)
                    }
                    val placedModifier = s2.x_2.l(baseModifier, onPlaced as wg.c_2)
                    // The box uses u1.c_2.a alignment with true as its second argument.
                    val box = f0.q_2.d(u1.c_2.a, true)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val locals = composer.m()
                    val materialized = u1.a_2.c(composer, placedModifier)
                    val constructor = u2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.p0()
                    }
                    g1.u_2.D(composer, box, u2.g_2.f)
                    g1.u_2.D(composer, locals, u2.g_2.e)
                    g1.u_2.v(composer, hashCode, u2.g_2.g)
                    g1.u_2.z(composer, u2.g_2.h)
                    g1.u_2.D(composer, materialized, u2.g_2.d)
                    // The content is invoked before the sheet, so the sheet is emitted after it
                    // inside the same box.
                    content.invoke(composer, 0)
                    var onDismiss = composer.Q()
                    if (onDismiss === empty) {
                        onDismiss = overview.a_2(visibleState, 10)
                        composer.m0(onDismiss)
                    }
                    // The sheet receives a dismiss callback built once from visibleState via
                    // overview.a_2 with selector 10.
                    sheet.b(onDismiss as wg.a_2, composer, 6)
                    // Closes the box node opened above.
                    composer.q(true)
                } else {
                    composer.W()
                }
                return unit
            }
        }
    }
}
