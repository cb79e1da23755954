/*
 * Draws one of eight pieces of Compose UI, picked by kind: a workout header icon element, the
 * workout detail column, an editable-workout element, two distance-unit segments, the profile
 * setup form, the my-workouts card, the stats menu entries, or the stats overview. The three
 * object slots hold different types for each kind and are cast inside a, so a wrong argument type
 * for a kind throws ClassCastException there. Each branch draws only when composer.T accepts bits
 * of changedArg, and calls composer.W() otherwise. A callback is taken from composer.Q() and
 * replaced through composer.m0 only when its inputs report a change or Q() returned emptyValue.
 */
package app.workout

import app.billing.ui.IndexProvider
import app.billing.ui.StatsSelectCallback

import app.callbacks.ProfileDraftCallback

import app.cards.WorkoutCardsKt

import app.sync3.MyWorkout

import app.profile.ProfileDraft
import app.profile.ProfileDraftHelpers
import app.profile.ProfileInputsKt
import app.profile.ProfileViewModel
import app.profile.SegmentedCallback

import settings.AccentColor

import app.stats.OverviewData
import app.stats.OverviewState
import app.stats.StatsItemLambda
import app.stats.StatsMenuKt
import app.stats.StatsPrefsListener
import app.stats.StatsScreenKt
import app.stats.StatsState

import localization.Localization

import ui.theme.MyColors

// Composable content for the workout, profile and stats screens, chosen by kind
class ComposeContent(
    @JvmField val thirdArg: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val kind: Int
) : wg.f_2 {

    /**
     * Fills the slots for kind 2: workout becomes thirdArg, viewModel becomes firstArg and onClick
     * becomes secondArg, matching the casts in that branch.
     */
    constructor(viewModel: WorkoutViewModel, onClick: wg.a_2, workout: MyWorkout?) : this(workout, viewModel, onClick, 2)

    /**
     * Returns Unit for every kind. Only kinds 1, 3 and 4 use scope, casting it to their padding or
     * row scope. Any kind outside 0 to 6 falls to the last branch.
     */
    override fun a(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // These four values are read for every kind, even in branches that do not use them.
        // emptyValue is compared by identity against what composer.Q() returns.
        val rectangleShape = b2.c0_2.b
        val modifier = u1.o_2.a
        val emptyValue = g1.o_2.a
        val unit = Unit
        when (kind) {
            0 -> {
                val workout = thirdArg as MyWorkout?
                val onToggle = firstArg as wg.c_2
                val intro = secondArg as GpsRecord
                val composer = composerArg as g1.t_2
                val changed = changedArg as Int
                // composer.T gets bit 0 of changed, and whether bits 0 and 4 together differ from
                // exactly bit 4. A changed of 16 gives false for the second argument, while 17 or
                // 0 gives true. Kinds 2, 5 and 6 and the last branch use the same test.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    if (workout != null) {
                        composer.c0(-261803882)
                        // onClick is rebuilt as d1.h3_2(9, onToggle, intro) only when onToggle or
                        // intro reports a change, or when Q() returned emptyValue.
                        val invalid = composer.g(onToggle) or composer.i(intro)
                        var onClick = composer.Q()
                        if (invalid || onClick === emptyValue) {
                            onClick = d1.h3_2(9, onToggle, intro)
                            composer.m0(onClick)
                        }
                        d1.d0_2.g(onClick as wg.a_2, null, false, null, null, null, WorkoutDetailsKt.headerIcon, composer, 805306368, 510)
                    } else {
                        composer.c0(-266226125)
                    }
                    composer.q(false)
                } else {
                    composer.W()
                }
            }
            1 -> {
                val workout = thirdArg as MyWorkout?
                val stateProvider = firstArg as g1.z0
                val recorderState = secondArg as g1.z0
                val innerPadding = scope as f0.p1_2
                val composer = composerArg as g1.t_2
                var changed = changedArg as Int
                // When bits 1 and 2 are both clear, one of them is set from
                // composer.g(innerPadding): 4 if it reports a change, 2 if not. For example,
                // changedArg 16 becomes 18 or 20. Since 18 and 0x13 is 18, the second argument to
                // T is then false, while 20 gives 16 and true.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(innerPadding)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    val column = z.n_2.f(f0.d_2.x(f0.c2_2.c, innerPadding), (composer.k(d1.r0_2.a) as d1.q0_2).n, rectangleShape)
                    val arrangement = f0.j_2.c
                    val horizontalAlignment = u1.c_2.F
                    val measurePolicy = f0.w_2.a(arrangement, horizontalAlignment, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.m()
                    val columnModifier = u1.a_2.c(composer, column)
                    val nodeFactory = u2.g_2.b
                    // The node setup keeps a fixed order. f0() comes first, then l(nodeFactory)
                    // when composer.S is true or p0() otherwise. Then the measure policy, locals,
                    // key hash, nodeUpdate and modifier go through the g1.u_2 calls. The
                    // composer.q(true) at the end of this branch ends this outer node.
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    // The setters are kept in locals so the inner column below can pass the same
                    // ones.
                    val setMeasurePolicy = u2.g_2.f
                    g1.u_2.D(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = u2.g_2.e
                    g1.u_2.D(composer, locals, setLocals)
                    val setKeyHash = u2.g_2.g
                    g1.u_2.v(composer, keyHash, setKeyHash)
                    val nodeUpdate = u2.g_2.h
                    g1.u_2.z(composer, nodeUpdate)
                    val setModifier = u2.g_2.d
                    g1.u_2.D(composer, columnModifier, setModifier)
                    // Without a workout, recorderState decides what is drawn. A non-null value
                    // shows the help icon with the localized "no_data" text. A null value leaves
                    // only the f0.d_2.g call with f0.y_2.a(1.0f).
                    if (workout == null) {
                        composer.c0(-2129648509)
                        if (recorderState.value != null) {
                            composer.c0(-2129474382)
                            // Help icon, built once and cached
                            var imageVector = p7.f_2.e_3
                            // p7.f_2.e_3 is a static slot shared by all instances, so only the
                            // first pass that finds it null runs this path. Every later kind 1
                            // composition uses the stored vector.
                            if (imageVector == null) {
                                val builder = h2.e_2("Outlined.HelpOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                                val solid = b2.v0_2(b2.v_2.b)
                                val pathBuilder = h2.g_2()
                                pathBuilder.i(11.0f, 18.0f)
                                pathBuilder.f(2.0f)
                                pathBuilder.m(-2.0f)
                                pathBuilder.f(-2.0f)
                                pathBuilder.m(2.0f)
                                pathBuilder.b()
                                pathBuilder.i(12.0f, 2.0f)
                                pathBuilder.c(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                                pathBuilder.k(4.48f, 10.0f, 10.0f, 10.0f)
                                pathBuilder.k(10.0f, -4.48f, 10.0f, -10.0f)
                                pathBuilder.j(17.52f, 2.0f, 12.0f, 2.0f)
                                pathBuilder.b()
                                pathBuilder.i(12.0f, 20.0f)
                                pathBuilder.d(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
                                pathBuilder.k(3.59f, -8.0f, 8.0f, -8.0f)
                                pathBuilder.k(8.0f, 3.59f, 8.0f, 8.0f)
                                pathBuilder.k(-3.59f, 8.0f, -8.0f, 8.0f)
                                pathBuilder.b()
                                pathBuilder.i(12.0f, 6.0f)
                                pathBuilder.d(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
                                pathBuilder.f(2.0f)
                                pathBuilder.d(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
                                pathBuilder.k(2.0f, 0.9f, 2.0f, 2.0f)
                                pathBuilder.d(0.0f, 2.0f, -3.0f, 1.75f, -3.0f, 5.0f)
                                pathBuilder.f(2.0f)
                                pathBuilder.d(0.0f, -2.25f, 3.0f, -2.5f, 3.0f, -5.0f)
                                pathBuilder.d(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f)
                                pathBuilder.b()
                                h2.e_2.a(builder, pathBuilder.a, solid)
                                imageVector = builder.b()
                                p7.f_2.e_3 = imageVector
                            }
                            IndexProvider.EmptyMessage(imageVector, Localization.getString("no_data"), "", f0.y_2.a(1.0f), composer, 384, 0)
                            composer.q(false)
                        } else {
                            composer.c0(-2129193429)
                            f0.d_2.g(composer, f0.y_2.a(1.0f))
                            composer.q(false)
                        }
                        // This q(false) pairs with c0(-2129648509); the inner q(false) in each
                        // branch above pairs with that branch's own c0.
                        composer.q(false)
                    } else {
                        composer.c0(-2129074265)
                        // The workout layout nests a second column inside the outer one. Its
                        // modifier chains f0.y_2.a(1.0f), then z.n_2.r with z.n_2.q(composer) and
                        // true, then 16 of padding through f0.d_2.A.
                        val scrolled = z.n_2.r(f0.y_2.a(1.0f), z.n_2.q(composer), true)
                        val horizontalPadding = 16f
                        val padded = f0.d_2.A(scrolled, horizontalPadding, 0.0f, 2)
                        val innerPolicy = f0.w_2.a(arrangement, horizontalAlignment, composer, 0)
                        val innerKeyHash = composer.T.hashCode()
                        val innerLocals = composer.m()
                        val innerModifier = u1.a_2.c(composer, padded)
                        // Same setup order as the outer node, except that j6.a_2.u takes the key
                        // hash and nodeUpdate together. The composer.q(true) after the last gap
                        // ends this inner node, so the start button section that follows sits in
                        // the outer column.
                        composer.f0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.p0()
                        }
                        g1.u_2.D(composer, innerPolicy, setMeasurePolicy)
                        g1.u_2.D(composer, innerLocals, setLocals)
                        j6.a_2.u(innerKeyHash, composer, setKeyHash, composer, nodeUpdate)
                        g1.u_2.D(composer, innerModifier, setModifier)
                        // The gaps between sections are 4, 4, 9, 13 and 14, each passed to
                        // f0.c2_2.g with modifier.
                        val gap = 4f
                        f0.d_2.g(composer, f0.c2_2.g(modifier, gap))
                        WorkoutWidgets.IntervalsChart(workout.intervals(), null, 0.0f, 0.0f, null, composer, 0, 30)
                        f0.d_2.g(composer, f0.c2_2.g(modifier, gap))
                        WorkoutWidgets.TimeRangeLabels(workout.timeRange(), null, composer, 0)
                        f0.d_2.g(composer, f0.c2_2.g(modifier, 9f))
                        WorkoutWidgets.TimeSummary(workout.intervals(), null, composer, 0)
                        f0.d_2.g(composer, f0.c2_2.g(modifier, 13f))
                        WorkoutDetailsKt.WorkoutDetails(workout, composer, 0)
                        f0.d_2.g(composer, f0.c2_2.g(modifier, 14f))
                        composer.q(true)
                        // A workout with no steps gets no start button. c0(-2134839986) still
                        // runs, so the following q(false) has a c0 before it on either path.
                        if (!workout.steps.isEmpty()) {
                            composer.c0(-2128327041)
                            val label = Localization.getString("start_workout")
                            // onStart depends only on stateProvider. It is rebuilt as
                            // d1.e7_2(stateProvider, 7) when composer.g(stateProvider) reports a
                            // change or Q() returned emptyValue.
                            val invalid = composer.g(stateProvider)
                            var onStart = composer.Q()
                            if (invalid || onStart === emptyValue) {
                                onStart = d1.e7_2(stateProvider, 7)
                                composer.m0(onStart)
                            }
                            val onStartClick = onStart as wg.a_2
                            WorkoutWidgets.ActionButton(3120, 0, composer, label, f0.d_2.z(modifier, horizontalPadding, 10f), onStartClick, true)
                        } else {
                            composer.c0(-2134839986)
                        }
                        // The first q(false) pairs with the c0 in the if/else just above, and the
                        // second pairs with c0(-2129074265).
                        composer.q(false)
                        composer.q(false)
                    }
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
            2 -> {
                val viewModel = firstArg as WorkoutViewModel
                val onClick = secondArg as wg.a_2
                val workout = thirdArg as MyWorkout?
                val composer = composerArg as g1.t_2
                val changed = changedArg as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // The action is rebuilt as d1.h3_2(11, viewModel, onClick) when either input
                    // reports a change. viewModel is checked with composer.i and onClick with
                    // composer.g.
                    val invalid = composer.i(viewModel) or composer.g(onClick)
                    var action = composer.Q()
                    if (invalid || action === emptyValue) {
                        action = d1.h3_2(11, viewModel, onClick)
                        composer.m0(action)
                    }
                    // The boolean argument is true only for a non-null workout whose isEditable()
                    // returns true; kind 0 passes false in the same position. The content comes
                    // from o1.i_2.c with key -492661153, wrapping b0.d0_2(workout, 1).
                    d1.d0_2.g(action as wg.a_2, null, workout != null && workout.isEditable(), null, null, null,
                        o1.i_2.c(-492661153, b0.d0_2(workout, 1), composer), composer, 805306368, 506)
                } else {
                    composer.W()
                }
            }
            3 -> {
                val draft = thirdArg as ProfileDraft
                val onDistanceChange = firstArg as wg.c_2
                val unitOptions = secondArg as d1.i5_2
                val rowScope = scope as d1.h6_2
                val composer = composerArg as g1.t_2
                var changed = changedArg as Int
                // Same bit fill as kind 1, but using composer.g(rowScope).
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(rowScope)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // Selection is an exact match: distanceUnit 0 selects the first segment, 1
                    // selects the second, and any other value selects neither.
                    val firstSelected = draft.distanceUnit == 0
                    val firstInvalid = composer.g(onDistanceChange) or composer.g(draft)
                    var firstCallback = composer.Q()
                    if (firstInvalid || firstCallback === emptyValue) {
                        // Each SegmentedCallback carries onDistanceChange, draft and its segment
                        // index, which is 0 here and 1 for the second segment.
                        firstCallback = SegmentedCallback(onDistanceChange, draft, 0)
                        composer.m0(firstCallback)
                    }
                    val onFirstClick = firstCallback as wg.a_2
                    // d1.n5_2.c is called with the segment's index, 0 or 1, to give that segment's
                    // shape.
                    val firstShape = d1.n5_2.c(0, composer)
                    val firstLabel = ProfileDraftHelpers.firstOptionLabel
                    // Only bits 1 to 3 of changed are forwarded to both segments. For changed 22,
                    // that gives 6.
                    val rowChanged = changed and 0xe
                    d1.t5_2.a(rowScope, firstSelected, onFirstClick, firstShape, null, false, unitOptions, null, null, null, firstLabel, composer, rowChanged)
                    val secondSelected = draft.distanceUnit == 1
                    // Both checks look at the same two inputs, so the two callbacks are always
                    // rebuilt on the same passes.
                    val secondInvalid = composer.g(onDistanceChange) or composer.g(draft)
                    var secondCallback = composer.Q()
                    if (secondInvalid || secondCallback === emptyValue) {
                        secondCallback = SegmentedCallback(onDistanceChange, draft, 1)
                        composer.m0(secondCallback)
                    }
                    d1.t5_2.a(rowScope, secondSelected, secondCallback as wg.a_2, d1.n5_2.c(1, composer), null, false, unitOptions, null, null, null, ProfileDraftHelpers.secondOptionLabel, composer, rowChanged)
                } else {
                    composer.W()
                }
            }
            4 -> {
                val viewModel = thirdArg as ProfileViewModel
                val onSubmitted = firstArg as wg.a_2
                val recorderState = secondArg as g1.w2
                val innerPadding = scope as f0.p1_2
                val composer = composerArg as g1.t_2
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(innerPadding)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    val padded = f0.d_2.x(f0.c2_2.c, innerPadding)
                    val colorScheme: g1.x2 = d1.r0_2.a
                    // The form column takes innerPadding, then z.n_2.f with field n of the d1.q0_2
                    // read through composer.k(colorScheme) and rectangleShape, then z.n_2.r with
                    // z.n_2.q(composer). f0.d_2.y then adds 16 of padding.
                    val column = z.n_2.r(z.n_2.f(padded, (composer.k(colorScheme) as d1.q0_2).n, rectangleShape), z.n_2.q(composer), true)
                    val contentPadding = 16f
                    val paddedColumn = f0.d_2.y(column, contentPadding)
                    val measurePolicy = f0.w_2.a(f0.j_2.c, u1.c_2.F, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.m()
                    val columnModifier = u1.a_2.c(composer, paddedColumn)
                    val nodeFactory = u2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    g1.u_2.D(composer, measurePolicy, u2.g_2.f)
                    g1.u_2.D(composer, locals, u2.g_2.e)
                    g1.u_2.v(composer, keyHash, u2.g_2.g)
                    g1.u_2.z(composer, u2.g_2.h)
                    g1.u_2.D(composer, columnModifier, u2.g_2.d)
                    // recorderState.value must be a non-null ProfileDraft, or this cast throws.
                    val draft = recorderState.value as ProfileDraft
                    // onDraftChange is rebuilt as ProfileDraftCallback(viewModel, 1) only when
                    // composer.i(viewModel) reports a change, so it follows whichever view model
                    // is passed in.
                    val draftInvalid = composer.i(viewModel)
                    var onDraftChange = composer.Q()
                    if (draftInvalid || onDraftChange === emptyValue) {
                        onDraftChange = ProfileDraftCallback(viewModel, 1)
                        composer.m0(onDraftChange)
                    }
                    ProfileInputsKt.ProfileInputs(draft, onDraftChange as wg.c_2, null, composer, 0, 4)
                    f0.d_2.g(composer, f0.c2_2.g(modifier, 14f))
                    val subtitle = Localization.getString("onboarding_setup_subtitle")
                    // The subtitle uses f0.c2_2.e(modifier, 1.0f) with 8 passed to f0.d_2.A, and a
                    // fontSize made from 12.5. It also takes field s of the d1.q0_2 read through
                    // composer.k(colorScheme).
                    val subtitleModifier = f0.d_2.A(f0.c2_2.e(modifier, 1.0f), 8f, 0.0f, 2)
                    val fontSize = ck.y_2.t(12.5)
                    d1.y6_2.b(subtitle, subtitleModifier, (composer.k(colorScheme) as d1.q0_2).s, null, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 24624, 0, 262120)
                    f0.d_2.g(composer, f0.c2_2.g(modifier, contentPadding))
                    // onSubmit is rebuilt as d1.h3_2(18, viewModel, onSubmitted) when either input
                    // reports a change. Kinds 0, 2 and 6 also use d1.h3_2, with 9, 11 and 24 as
                    // its first argument.
                    val submitInvalid = composer.i(viewModel) or composer.g(onSubmitted)
                    var onSubmit = composer.Q()
                    if (submitInvalid || onSubmit === emptyValue) {
                        onSubmit = d1.h3_2(18, viewModel, onSubmitted)
                        composer.m0(onSubmit)
                    }
                    d1.d0_2.b(onSubmit as wg.a_2, f0.c2_2.e(modifier, 1.0f), false, null, null, null, null, ProfileDraftHelpers.continueButtonContent, composer, 805306416,
                        508)
                    // composer.q(true) ends the column node begun by f0() above, so the inputs,
                    // subtitle and submit element all sit inside it.
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
            5 -> {
                val onOpenSessions = thirdArg as wg.a_2
                val sessionCount = firstArg as g1.w2
                val accentColors = secondArg as g1.w2
                val composer = composerArg as g1.t_2
                val changed = changedArg as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val hint = Localization.getString("my_workouts_card_hint")
                    // The third text depends on sessionCount. Above 0, the "my_plan" plural for
                    // that count is passed with " · " and the hint to s1.r_2.l; 0 or below gives
                    // the hint alone. For example, 3 gives the plural for 3, then " · ", then the
                    // hint. sessionCount.value must be a Number and accentColors.value an
                    // AccentColor.
                    WorkoutCardsKt.WorkoutViewsCard(Localization.getString("my_workouts_badge"), Localization.getString("my_workouts_title"),
                        if ((sessionCount.value as Number).toInt() > 0)
                            s1.r_2.l(Localization.getPlural((sessionCount.value as Number).toInt(), "my_plan"), " · ", hint) else hint,
                        MyColors.My, accentColors.value as AccentColor, WorkoutCardsKt.WorkoutCardLambda, onOpenSessions, composer, 199680)
                } else {
                    composer.W()
                }
            }
            6 -> {
                val statsState = thirdArg as StatsState
                val sections = firstArg as List<*>
                val menuExpanded = secondArg as g1.z0
                val composer = composerArg as g1.t_2
                val changed = changedArg as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // The default entry always comes first. Its callback, d1.h3_2(24, statsState,
                    // menuExpanded), is rebuilt only when composer.g(statsState) reports a change.
                    val defaultText = StatsMenuKt.defaultItemText
                    val invalid = composer.g(statsState)
                    var onDefaultSelected = composer.Q()
                    if (invalid || onDefaultSelected === emptyValue) {
                        onDefaultSelected = d1.h3_2(24, statsState, menuExpanded)
                        composer.m0(onDefaultSelected)
                    }
                    d1.r_2.b(defaultText, onDefaultSelected as wg.a_2, null, null, null, false, null, null, composer, 6, 508)
                    // One entry follows for each element of sections, in list order, so an empty
                    // list leaves only the default entry. Each element must be a Number, and its
                    // int value goes to both StatsItemLambda and StatsSelectCallback.
                    for (section in sections) {
                        val number = (section as Number).toInt()
                        val itemText = o1.i_2.c(-613499525, StatsItemLambda(number, 0), composer)
                        // Each entry's callback is rebuilt when statsState or that entry's own
                        // number reports a change.
                        val itemInvalid = composer.g(statsState) or composer.e(number)
                        var onSelect = composer.Q()
                        if (itemInvalid || onSelect === emptyValue) {
                            onSelect = StatsSelectCallback(statsState, number, menuExpanded, 1)
                            composer.m0(onSelect)
                        }
                        d1.r_2.b(itemText, onSelect as wg.a_2, null, null, null, false, null, null, composer, 6, 508)
                    }
                } else {
                    composer.W()
                }
            }
            else -> {
                // Reached for any kind other than 0 to 6. The three slots are passed to
                // StatsOverview as they are.
                val overview = thirdArg as OverviewData
                val availableMetrics = firstArg as OverviewState
                val prefsListener = secondArg as StatsPrefsListener
                val composer = composerArg as g1.t_2
                val changed = changedArg as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    StatsScreenKt.StatsOverview(overview, availableMetrics, prefsListener, composer, 0)
                } else {
                    composer.W()
                }
            }
        }
        return unit
    }
}
