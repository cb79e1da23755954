/*
 * Builds the scrollable detail content for one workout, as a composable lambda that takes the
 * inner padding, a composer and change flags. With no workout state it passes only the padded
 * modifier to f0.q_2.a. Otherwise it emits a layout node with header, stats, laps, summary, pace,
 * split, sample, pulse, altitude and comparison sections in that order, most shown only when their
 * data is present. Each section reads the current selection from selectedMetric, and each chart
 * callback is cached and rebuilt only when the objects it captures change. A box around the pulse
 * chart writes its position into scrollTarget, whose value keys the ScrollEffect that moves
 * scrollState.
 */
package app.workout2

import android.view.View
import app.flow.RouteActions
import workout.Measurement
import workout.MetricKind
import workout.ScrollEffect
import workout.TimelineSelection
import workout.WorkoutSummary
import workout.ZoneMode
import app.ui2.IntStateActions
import app.run.db.f1_2
import app.run.db.t_2
import app.run.db.u_2
import app.run.db.w2
import app.run.db.z0
import app.closures.ViewActions
import j6.applyKeyHash
import app.profile.StateActions
import app.stats.titleOf
import app.chart.ComparisonCard
import app.chart.RoutePalette
import app.chart.SampleChart
import app.chart.SplitTable
import app.sync2.RunStatisticEntity

class RouteDetailContent(
    @JvmField val state: WorkoutData?,
    @JvmField val callbacks: AchievementFetcher,
    @JvmField val mapLayers: RoutePalette,
    @JvmField val laps: List<*>,
    @JvmField val splitMode: z0,
    @JvmField val anchorView: View,
    selectedMetric: z0,
    @JvmField val chartMode: z0
) : wg.f_2<Any?, Any?, Any?, Any?> {
    /**
     * The constructor receives a z0, but the field is typed w2; every section reads the selection
     * through its value.
     */
    @JvmField
    val selectedMetric: w2 = selectedMetric

    override fun a(o1: Any?, o2: Any?, o3: Any?): Any? {
        val innerPadding = o1 as f0.p1_2
        val composer = o2 as t_2
        var changed = o3 as Int
        // Bits masked by 6 describe innerPadding; when neither is set they are filled from
        // composer.g, e.g. changed 0 with g true becomes 4, so (4 and 0x13) is 0, not 18, and the
        // body is built.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.g(innerPadding)) 4 else 2
        }
        // Group keys and change flags follow the layout the Compose compiler emits.
        if (composer.T(changed and 1, (changed and 0x13) != 18)) {
            val state = this.state
            // A null state skips every section and the scroll setup.
            if (state == null) {
                composer.c0(1248672122)
                f0.q_2.a(
                    f0.d_2.x(f0.c2_2.c, innerPadding),
                    composer, 0
                )
                composer.q(false)
            } else {
                val metadata = state.entity
                val metrics = state.splits
                val stats = state.stats
                // The key 1240445311 is opened and closed at once, so this branch's keyed section
                // holds nothing.
                composer.c0(1240445311)
                composer.q(false)
                val scrollState = z.n_2.q(composer)
                val empty = g1.o_2.a
                // The empty marker means nothing was stored yet; the f1_2(0) made here has no
                // inputs, so it is created once and kept across recompositions.
                var remembered = composer.Q()
                if (remembered == empty) {
                    remembered = f1_2(0)
                    composer.m0(remembered)
                }
                // Updated from the chart box position, read as the key of the scroll effect.
                val scrollTarget = remembered as f1_2
                val scrollKey = scrollTarget.h()
                val scrollChanged = composer.g(scrollState)
                var scrollEffect = composer.Q()
                // The effect is rebuilt only when scrollState changes, so it never captures a
                // stale scroll state; scrollTarget needs no check because it is never replaced.
                if (scrollChanged || scrollEffect == empty) {
                    scrollEffect = ScrollEffect(scrollState, scrollTarget, null, 8)
                    composer.m0(scrollEffect)
                }
                u_2.f(composer, scrollKey, scrollEffect as wg.e_2<*, *, *>)
                // The outer modifier applies innerPadding first, then makes it scroll with
                // scrollState, then adds the numeric adjustments as they stand.
                val listModifier = f0.d_2.C(
                    f0.d_2.A(
                        z.n_2.r(
                            f0.d_2.x(f0.c2_2.c, innerPadding),
                            scrollState,
                            true
                        ), 16, 0f, 2
                    ), 0f, 12, 0f, 24, 5
                )
                val layoutVertical = f0.j_2.g(14)
                val alignEnd = f0.w_2.a(
                    layoutVertical,
                    u1.c_2.F, composer, 6
                )
                // The key hash, composer.m() result and modifier are gathered before the node
                // starts, because the setters below apply them to the new or reused node.
                val hash = java.lang.Long.hashCode(composer.T)
                val fingerprint = composer.m()
                val modifier = u1.a_2.c(
                    composer,
                    listModifier
                )
                val factory = u2.g_2.b
                composer.f0()
                // When composer.S is true, a node is created from factory; otherwise p0 is called
                // and the setters below run on the existing node.
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.p0()
                }
                // The setters run in a fixed order: measure policy, locals, key hash, the u2.g_2.h
                // step, then modifier. The inner box repeats the same order with the same setter
                // objects.
                val setMeasurePolicy = u2.g_2.f
                u_2.D(composer, alignEnd, setMeasurePolicy)
                val setLocals = u2.g_2.e
                u_2.D(composer, fingerprint, setLocals)
                val setKeyHash = u2.g_2.g
                u_2.v(composer, hash, setKeyHash)
                val reconcile = u2.g_2.h
                u_2.z(composer, reconcile)
                val setModifier = u2.g_2.d
                u_2.D(composer, modifier, setModifier)
                RouteHeader(
                    state,
                    composer,
                    0
                )
                // Type 1 skips ExtraStats; every skipped section uses the same key, -2054406615,
                // and still ends with q(false), so the opens and closes stay paired.
                if (metadata.type != 1) {
                    composer.c0(-2045074189)
                    ExtraStats(
                        state,
                        composer,
                        0
                    )
                } else {
                    composer.c0(-2054406615)
                }
                composer.q(false)
                // Laps need at least two stats entries, e.g. one entry skips the section entirely.
                if (stats != null && (stats.entries as ArrayList<*>).size > 1) {
                    composer.c0(-2044928427)
                    val selection = selectedMetric.value as TimelineSelection?
                    val zoneMode = chartMode.value as ZoneMode?
                    val splitModeChanged = composer.g(splitMode)
                    var onToggle = composer.Q()
                    // onToggle captures only splitMode, so only a change to splitMode rebuilds it.
                    if (splitModeChanged || onToggle == empty) {
                        onToggle = StateActions(splitMode, 28)
                        composer.m0(onToggle)
                    }
                    LapsSection(
                        callbacks, state, selection, zoneMode, mapLayers, laps,
                        onToggle as wg.a_2<*>, composer, 0
                    )
                } else {
                    composer.c0(-2054406615)
                }
                composer.q(false)
                SummarySection(state, composer, 0)
                // The pace chart needs both pace data and stats, because its total comes from
                // stats.total; index 1 makes its callback report MetricKind.Pace.
                if (state.pace != null && stats != null) {
                    composer.c0(-2044430040)
                    val total = (stats.total as Measurement).value
                    val selection = selectedMetric.value as TimelineSelection?
                    val argsChanged = composer.i(callbacks) or composer.i(state) or composer.i(anchorView)
                    var onPaceSelect = composer.Q()
                    if (argsChanged || onPaceSelect == empty) {
                        onPaceSelect = MetricKindCallback(callbacks, state, anchorView, 1)
                        composer.m0(onPaceSelect)
                    }
                    PaceChart(state, total, selection, onPaceSelect as wg.e_2<*, *, *>, composer, 0)
                } else {
                    composer.c0(-2054406615)
                }
                composer.q(false)
                if (metrics.size > 1) {
                    composer.c0(-2044132471)
                    val selection = selectedMetric.value as TimelineSelection?
                    // Only a selection made on the splits marks a split.
                    val selectedSplit = selection?.takeIf { it.kind == MetricKind.Split }?.target
                    // The split callback captures anchorView and callbacks, so a change to either
                    // rebuilds it.
                    val argsChanged = composer.i(anchorView) or composer.i(callbacks)
                    var onSplitClick = composer.Q()
                    if (argsChanged || onSplitClick == empty) {
                        onSplitClick = ViewActions(19, anchorView, callbacks)
                        composer.m0(onSplitClick)
                    }
                    SplitTable(metrics, selectedSplit, onSplitClick as wg.c_2<*, *>, composer, 0)
                } else {
                    composer.c0(-2054406615)
                }
                composer.q(false)
                // The sample chart has no data condition, so it appears whenever state is
                // non-null; position stays null when nothing is selected.
                val samples = state.samples
                val details = state.details
                val selection = selectedMetric.value as TimelineSelection?
                val position = selection?.position
                val argsChanged = composer.i(state) or composer.i(anchorView) or composer.i(callbacks)
                var onSampleSelect = composer.Q()
                if (argsChanged || onSampleSelect == empty) {
                    onSampleSelect = RouteActions(state, anchorView, callbacks, 19)
                    composer.m0(onSampleSelect)
                }
                SampleChart(samples, details, position, onSampleSelect as wg.c_2<*, *>, composer, 0)
                val fillWidth = f0.c2_2.e(u1.o_2.a, 1.0f)
                var onPositioned = composer.Q()
                // No input is checked here, because the stored IntStateActions captures only
                // scrollTarget, which is itself stored once.
                if (onPositioned == empty) {
                    onPositioned = IntStateActions(scrollTarget, 10)
                    composer.m0(onPositioned)
                }
                // The box spans the full width and gets the position callback, which feeds
                // scrollTarget and through it the ScrollEffect key.
                val boxModifier = s2.x_2.l(fillWidth, onPositioned as wg.c_2<*, *>)
                val boxPolicy = f0.q_2.d(u1.c_2.a, false)
                val boxHash = java.lang.Long.hashCode(composer.T)
                val boxLocals = composer.m()
                val boxContentModifier = u1.a_2.c(composer, boxModifier)
                composer.f0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.p0()
                }
                u_2.D(composer, boxPolicy, setMeasurePolicy)
                u_2.D(composer, boxLocals, setLocals)
                // applyKeyHash takes the key hash setter and the u2.g_2.h step together, in the
                // same order the outer node uses.
                applyKeyHash(boxHash, composer, setKeyHash, composer, reconcile)
                u_2.D(composer, boxContentModifier, setModifier)
                val pulseSelection = selectedMetric.value as TimelineSelection?
                val pulseArgsChanged = composer.i(callbacks) or composer.i(state) or composer.i(anchorView)
                var onPulseSelect = composer.Q()
                if (pulseArgsChanged || onPulseSelect == empty) {
                    // Index 2 makes the callback report MetricKind.Pulse; the pulse chart sits
                    // inside the box, so the box position follows this chart.
                    onPulseSelect = MetricKindCallback(callbacks, state, anchorView, 2)
                    composer.m0(onPulseSelect)
                }
                PulseChart(state, pulseSelection, onPulseSelect as wg.e_2<*, *, *>, composer, 0)
                // q(true) closes the box node started above, so the altitude and comparison
                // sections come after it in the outer node.
                composer.q(true)
                if (state.altitude != null && stats != null) {
                    composer.c0(-2041318880)
                    val total = (stats.total as Measurement).value
                    val altitudeSelection = selectedMetric.value as TimelineSelection?
                    val altitudeArgsChanged = composer.i(callbacks) or composer.i(state) or composer.i(anchorView)
                    var onAltitudeSelect = composer.Q()
                    if (altitudeArgsChanged || onAltitudeSelect == empty) {
                        // Index 3 falls into MetricKindCallback's else branch and so reports
                        // MetricKind.Altitude.
                        onAltitudeSelect = MetricKindCallback(callbacks, state, anchorView, 3)
                        composer.m0(onAltitudeSelect)
                    }
                    AltitudeChart(state, total, altitudeSelection, onAltitudeSelect as wg.e_2<*, *, *>, composer, 0)
                } else {
                    composer.c0(-2054406615)
                }
                composer.q(false)
                val comparison = state.comparison
                if (comparison != null) {
                    composer.c0(-2041000634)
                    // The current workout's WorkoutSummary is built from its metadata and samples,
                    // and the other summary comes from comparison.b. The title comes from
                    // comparison.a, and 196608 is passed as the flags value as it stands.
                    ComparisonCard(
                        WorkoutSummary(metadata, state.samples),
                        comparison.b as WorkoutSummary,
                        titleOf(comparison.a as RunStatisticEntity),
                        metadata.startTime,
                        metadata.endTime,
                        composer,
                        196608
                    )
                } else {
                    composer.c0(-2054406615)
                }
                composer.q(false)
                // q(true) closes the outer node opened before RouteHeader.
                composer.q(true)
            }
        } else {
            // When the composer.T check fails, no section is built and composer.W() runs instead.
            composer.W()
        }
        return Unit
    }
}
