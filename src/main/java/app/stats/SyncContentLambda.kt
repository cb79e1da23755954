/*
 * Draws one of three things from a single two-argument function object, chosen by which
 * constructor set `kind`. Each constructor stores its arguments in the same untyped fields
 * `state`, `info` and `content`, plus `color`, and `invoke` casts them back to the types that kind
 * expects. Kind 0 reads `p1` as a `g1.t_2` composer and `p2` as an `Int`, and builds a row of
 * nested layout blocks for one run. Kind 1 reads `p1` as a `d2.d_2` draw scope and `p2` as a
 * `RangeInterpolator`, and draws an area, a line and an optional dot. Any other kind forwards to
 * `IconLabels.iconLabel`. If `invoke` gets arguments of the wrong types for its kind, the casts
 * throw.
 */
package app.stats

import app.sync3.ActivityType
import app.sync2.RunStatisticEntity
import app.chart.ActivityPanelKt
import chart.IconLabels
import app.chart.RangeInterpolator
import charting.AreaLambda
import composables.SummaryLambda
import app.ui2.b2_2
import app.ui2.m6_2
import app.ui2.y6_2
import ui.layout.c2_2
import i18n.Strings
import sync.SplitType
import theme.ActivityColors
import workout.CompletedSummary
import workout.ProgressSummary
import workout.SessionSummary
import workout.TimelineSelection

/**
 * Shared lambda body: kind 0 draws a sync row, kind 1 draws a chart series,
 * kind 2 draws an icon with its label.
 */
class SyncContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Fixed by the constructor: 0 for the run row, 1 for the chart series, 2 for the icon label.
     * `invoke` branches on it and never changes it.
     */
    @JvmField val kind: Int
    /**
     * Holds the icon for kind 2, the point list for kind 1, or the `RunStatisticEntity` for kind
     * 0. Each kind casts it back to that type in `invoke`.
     */
    @JvmField val state: Any?
    @JvmField val color: Long
    /**
     * Holds the label `String` for kind 2, the optional `TimelineSelection` for kind 1, or the
     * `SessionSummary` for kind 0.
     */
    @JvmField val info: Any?
    @JvmField val content: Any?

    constructor(icon: h2.f_2?, color: Long, label: String?, content: Function2<Any?, Any?, Any?>?, flags: Int) {
        // Only `flags` is not stored. `invoke` passes a fixed flag value instead.
        kind = 2
        state = icon
        this.color = color
        info = label
        this.content = content
    }

    /**
     * Every item in `list` must be a `Pair` whose two parts are `Number`s. `valueAt` must map a
     * `Double` to a nullable `Double`, or the casts in `invoke` fail.
     */
    constructor(list: List<*>?, color: Long, selection: TimelineSelection?, valueAt: Function1<*, *>?) {
        kind = 1
        state = list
        this.color = color
        info = selection
        content = valueAt
    }

    constructor(run: RunStatisticEntity?, summary: SessionSummary?, splitType: SplitType?, color: Long) {
        // Here `content` holds the nullable `SplitType`, not a lambda. The `color` field tints the
        // end chip.
        kind = 0
        state = run
        info = summary
        content = splitType
        this.color = color
    }

    /**
     * Always returns `Unit`. The meaning of `p1` and `p2` depends on `kind`, so callers must pass
     * the pair of types the chosen constructor expects.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val run = state as RunStatisticEntity
                val summary = info as SessionSummary
                val splitType = content as SplitType?
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                // The low bit of `changed` and a test of its low two bits go to `composer.T`. For
                // example, `changed` = 2 gives `T(0, false)`, 3 gives `T(1, true)` and 0 gives
                // `T(0, true)`. When `T` returns false, only `composer.W()` runs.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val modifier = u1.o_2.a
                    val padded = f0.d_2.y(modifier, 10f)
                    val centerVertically = u1.c_2.D
                    // The policy, the key hash, the locals and the modifier are all computed
                    // before `composer.f0()`. The same sequence repeats for every nested block
                    // below.
                    val rowPolicy = f0.v1_2.a(f0.j_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.m()
                    val rowModifier = u1.a_2.c(composer, padded)
                    val createNode = u2.g_2.b
                    composer.f0()
                    // `composer.S` decides between `composer.l(createNode)` and `composer.p0()`.
                    // The same check repeats for every block that follows.
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    // These four setters and the apply step are fetched once and reused by every
                    // later block. Later blocks pass the key-hash setter and the apply step
                    // together to `j6.a_2.u`.
                    val setMeasurePolicy = u2.g_2.f
                    g1.u_2.D(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = u2.g_2.e
                    g1.u_2.D(composer, rowLocals, setLocals)
                    val setKeyHash = u2.g_2.g
                    g1.u_2.v(composer, rowKeyHash, setKeyHash)
                    val applyKeyHash = u2.g_2.h
                    g1.u_2.z(composer, applyKeyHash)
                    val setModifier = u2.g_2.d
                    g1.u_2.D(composer, rowModifier, setModifier)

                    // Leading icon on a tinted rounded background.
                    val iconBox = c2_2.k(modifier, SyncRows.iconSize)
                    // `rowGap` is used twice: as the argument to `m0.e_2.a` for the icon clip, and
                    // as the width of the spacer after the icon box. Changing it changes both.
                    val rowGap = 11f
                    val clipped = y1.h_2.b(iconBox, m0.e_2.a(rowGap))
                    val localColors = d1.r0_2.a
                    // The background is the theme color `s`, passed through `b2.v_2.b` with factor
                    // 0.12f.
                    val tintBackground = b2.v_2.b(0.12f, (composer.k(localColors) as d1.q0_2).s)
                    val rectangle = b2.c0_2.b
                    val iconBackground = z.n_2.f(clipped, tintBackground, rectangle)
                    val boxPolicy = f0.q_2.d(u1.c_2.e, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocals = composer.m()
                    val boxModifier = u1.a_2.c(composer, iconBackground)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    g1.u_2.D(composer, boxPolicy, setMeasurePolicy)
                    g1.u_2.D(composer, boxLocals, setLocals)
                    j6.a_2.u(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    g1.u_2.D(composer, boxModifier, setModifier)
                    // `iconKind` and `environment` are read once here. `environment` is only used
                    // again by the end column.
                    val iconKind = run.iconKind
                    val environment = run.environment
                    // `iconKind` 1 selects `xe.a_2.E()`; any other value selects `ck.y_2.q()`. The
                    // 19f glyph is tinted by `statusColor` of the summary.
                    b2_2.b(
                        if (iconKind == 1) xe.a_2.E() else ck.y_2.q(),
                        null,
                        c2_2.k(modifier, 19f),
                        SyncRows.statusColor(summary, composer),
                        composer,
                        432,
                        0
                    )
                    // Closes the icon box opened at `composer.f0()` above. Each `f0` in this
                    // method is matched by one `q(true)`.
                    composer.q(true)
                    f0.d_2.g(composer, c2_2.o(modifier, rowGap))

                    if (!(1.0f > 0.0)) {
                        g0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Only the middle column's modifier is built from this weight; the other
                    // blocks build theirs from `modifier`.
                    val weight = f0.g1_2(1.0f, true)
                    val top = f0.j_2.c
                    val columnPolicy = f0.w_2.a(top, u1.c_2.F, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.m()
                    val columnModifier = u1.a_2.c(composer, weight)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    g1.u_2.D(composer, columnPolicy, setMeasurePolicy)
                    g1.u_2.D(composer, columnLocals, setLocals)
                    j6.a_2.u(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    g1.u_2.D(composer, columnModifier, setModifier)

                    // This 5f spacing feeds both the title row and the progress row arrangements.
                    val spacing = 5f
                    val titleRowPolicy = f0.v1_2.a(f0.j_2.g(spacing), centerVertically, composer, 54)
                    val titleRowKeyHash = composer.T.hashCode()
                    val titleRowLocals = composer.m()
                    val titleRowModifier = u1.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    g1.u_2.D(composer, titleRowPolicy, setMeasurePolicy)
                    g1.u_2.D(composer, titleRowLocals, setLocals)
                    j6.a_2.u(titleRowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    g1.u_2.D(composer, titleRowModifier, setModifier)
                    // The title text comes from `RunLabels.titleOf(run)`, looked up through
                    // `Strings.shared.label`.
                    val title = Strings.shared.label(RunLabels.titleOf(run))
                    val titleSize = ck.y_2.t(13.5)
                    val fontWeight = j3.t_2.g
                    y6_2.b(
                        title, null, (composer.k(localColors) as d1.q0_2).q, null, titleSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0,
                        SyncRows.titleStyle, composer, 1597440, 12582912, 130986
                    )
                    // When `splitType` is null, only an empty `c0` group is opened, and no status
                    // icon or label is drawn. Either way, the group is closed by the `q(false)`
                    // after this `if`.
                    if (splitType != null) {
                        composer.c0(283007917)
                        // The same ordinal is mapped three times, to an icon, a label key and a
                        // tint. Ordinal 0 gives `ck.g_2.v()`, `sync_row_in_cloud` and the cloud
                        // color. Ordinal 1 gives the cached `CloudUpload` icon, `sync_row_waiting`
                        // and the Walk color. Ordinal 2 gives the cached `CloudOff` icon,
                        // `sync_row_device` and theme color `s`. Any other ordinal throws
                        // `a3.e_2(false)`.
                        val iconOrdinal = splitType.ordinal
                        val statusIcon: h2.f_2
                        if (iconOrdinal != 0) {
                            if (iconOrdinal != 1) {
                                if (iconOrdinal != 2) {
                                    throw a3.e_2(false)
                                }
                                // The icon is built on first use and stored in the static
                                // `ck.y_2.d`. Later calls reuse that instance and skip the path
                                // building.
                                val cached = ck.y_2.d
                                if (cached == null) {
                                    // The path commands that follow are fixed vector data. They
                                    // are added to `builder` through `h2.e_2.a`, and the built
                                    // result is what gets cached.
                                    val builder = h2.e_2(
                                        "Outlined.CloudOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                                        false, 96
                                    )
                                    val fillType = h2.i0_2.a
                                    val fill = b2.v0_2(b2.v_2.b)
                                    val path = z.j1_2.a(24.0f, 15.0f)
                                    path.d(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                                    path.c(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                                    path.d(-1.33f, 0.0f, -2.57f, 0.36f, -3.65f, 0.97f)
                                    path.h(1.49f, 1.49f)
                                    path.c(10.51f, 6.17f, 11.23f, 6.0f, 12.0f, 6.0f)
                                    path.d(3.04f, 0.0f, 5.5f, 2.46f, 5.5f, 5.5f)
                                    path.m(0.5f)
                                    path.e(19.0f)
                                    path.d(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
                                    path.d(0.0f, 0.99f, -0.48f, 1.85f, -1.21f, 2.4f)
                                    path.h(1.41f, 1.41f)
                                    path.d(1.09f, -0.92f, 1.8f, -2.27f, 1.8f, -3.81f)
                                    path.b()
                                    path.i(4.41f, 3.86f)
                                    path.g(3.0f, 5.27f)
                                    path.h(2.77f, 2.77f)
                                    path.f(-0.42f)
                                    path.c(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                                    path.d(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                                    path.f(11.73f)
                                    path.h(2.0f, 2.0f)
                                    path.h(1.41f, -1.41f)
                                    path.g(4.41f, 3.86f)
                                    path.b()
                                    path.i(6.0f, 18.0f)
                                    path.d(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                                    path.k(1.79f, -4.0f, 4.0f, -4.0f)
                                    path.f(1.73f)
                                    path.h(8.0f, 8.0f)
                                    path.e(6.0f)
                                    path.b()
                                    h2.e_2.a(builder, path.a, fill)
                                    statusIcon = builder.b()
                                    ck.y_2.d = statusIcon
                                } else {
                                    statusIcon = cached
                                }
                            } else {
                                // Kept separately in `ei.a_2.f`, using the same build-once pattern
                                // as the `CloudOff` icon.
                                val cached = ei.a_2.f
                                if (cached == null) {
                                    val builder = h2.e_2(
                                        "Outlined.CloudUpload", 24.0f, 24.0f, 24.0f, 24.0f, 0L,
                                        0, false, 96
                                    )
                                    val fillType = h2.i0_2.a
                                    val fill = b2.v0_2(b2.v_2.b)
                                    val path = z.j1_2.a(19.35f, 10.04f)
                                    path.c(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                                    path.c(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                                    path.c(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                                    path.d(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                                    path.f(13.0f)
                                    path.d(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                                    path.d(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                                    path.b()
                                    path.i(19.0f, 18.0f)
                                    path.e(6.0f)
                                    path.d(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                                    path.d(0.0f, -2.05f, 1.53f, -3.76f, 3.56f, -3.97f)
                                    path.h(1.07f, -0.11f)
                                    path.h(0.5f, -0.95f)
                                    path.c(8.08f, 7.14f, 9.94f, 6.0f, 12.0f, 6.0f)
                                    path.d(2.62f, 0.0f, 4.88f, 1.86f, 5.39f, 4.43f)
                                    path.h(0.3f, 1.5f)
                                    path.h(1.53f, 0.11f)
                                    path.d(1.56f, 0.1f, 2.78f, 1.41f, 2.78f, 2.96f)
                                    path.d(0.0f, 1.65f, -1.35f, 3.0f, -3.0f, 3.0f)
                                    path.b()
                                    path.i(8.0f, 13.0f)
                                    path.f(2.55f)
                                    path.m(3.0f)
                                    path.f(2.9f)
                                    path.m(-3.0f)
                                    path.e(16.0f)
                                    path.h(-4.0f, -4.0f)
                                    path.b()
                                    h2.e_2.a(builder, path.a, fill)
                                    statusIcon = builder.b()
                                    ei.a_2.f = statusIcon
                                } else {
                                    statusIcon = cached
                                }
                            }
                        } else {
                            statusIcon = ck.g_2.v()
                        }
                        val labelOrdinal = splitType.ordinal
                        val labelKey: String
                        if (labelOrdinal != 0) {
                            if (labelOrdinal != 1) {
                                if (labelOrdinal != 2) {
                                    throw a3.e_2(false)
                                }
                                labelKey = "sync_row_device"
                            } else {
                                labelKey = "sync_row_waiting"
                            }
                        } else {
                            labelKey = "sync_row_in_cloud"
                        }
                        // The key is resolved through `Strings.text` on every call; only the two
                        // built icons are cached.
                        val statusLabel = Strings.text(labelKey)
                        val statusIconModifier = c2_2.k(modifier, 13f)
                        val colorOrdinal = splitType.ordinal
                        val statusTint: Long
                        if (colorOrdinal != 0) {
                            if (colorOrdinal != 1) {
                                if (colorOrdinal != 2) {
                                    // For an unexpected ordinal, this group is opened and closed
                                    // before the throw. This matches the `c0`/`q(false)` pairing
                                    // that every other branch keeps.
                                    composer.c0(1533167407)
                                    composer.q(false)
                                    throw a3.e_2(false)
                                }
                                composer.c0(1533175592)
                                statusTint = (composer.k(localColors) as d1.q0_2).s
                                composer.q(false)
                            } else {
                                composer.c0(1533171922)
                                statusTint = ActivityColors.forType(ActivityType.Walk, composer)
                                composer.q(false)
                            }
                        } else {
                            composer.c0(1533169573)
                            statusTint = ActivityColors.cloud(composer)
                            composer.q(false)
                        }
                        // The status icon is drawn at 13f with `statusLabel` passed as its second
                        // argument.
                        b2_2.b(statusIcon, statusLabel, statusIconModifier, statusTint, composer, 384, 0)
                    } else {
                        composer.c0(259645418)
                    }
                    // Closes whichever group was opened: the one at `c0(283007917)` or the one at
                    // `c0(259645418)`. The `q(true)` on the next line then closes the title row.
                    composer.q(false)
                    composer.q(true)

                    // `lineGap` spaces the summary line and, when shown, the progress row.
                    val lineGap = 3f
                    f0.d_2.g(composer, c2_2.g(modifier, lineGap))
                    // The summary line is tinted with theme color `s`.
                    SyncRows.SummaryLine(run, summary, (composer.k(localColors) as d1.q0_2).s, composer, 0)
                    // The progress row appears only when the summary is not a `CompletedSummary`.
                    // Otherwise, an empty group with a different key is opened and closed instead.
                    if (summary !is CompletedSummary) {
                        composer.c0(2137513248)
                        f0.d_2.g(composer, c2_2.g(modifier, lineGap))
                        val progressRowPolicy = f0.v1_2.a(f0.j_2.g(spacing), centerVertically, composer, 54)
                        val progressRowKeyHash = composer.T.hashCode()
                        val progressRowLocals = composer.m()
                        val progressRowModifier = u1.a_2.c(composer, modifier)
                        composer.f0()
                        if (composer.S) {
                            composer.l(createNode)
                        } else {
                            composer.p0()
                        }
                        g1.u_2.D(composer, progressRowPolicy, setMeasurePolicy)
                        g1.u_2.D(composer, progressRowLocals, setLocals)
                        j6.a_2.u(progressRowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                        g1.u_2.D(composer, progressRowModifier, setModifier)
                        val pillShape = m0.e_2.a
                        // A pill tinted with `statusColor` at factor 0.14f, whose content is
                        // `SummaryLambda(summary, 21)` under a fixed key.
                        m6_2.a(
                            null, pillShape, b2.v_2.b(0.14f, SyncRows.statusColor(summary, composer)), 0L, 0.0f, 0.0f, null,
                            o1.i_2.c(-1649903954, SummaryLambda(summary, 21), composer), composer, 12582912, 121
                        )
                        val progressSummary = if (summary is ProgressSummary) summary else null
                        // Summaries that are not a `ProgressSummary` count as 0, so they never get
                        // a bar.
                        val progress = if (progressSummary != null) progressSummary.progress else 0
                        // The bar is drawn only for a positive `progress`; zero or negative values
                        // take the empty group.
                        if (progress > 0) {
                            composer.c0(-1104064174)
                            // Progress bar: a full-width track with a filled part of progress percent.
                            val barHeight = 4f
                            // The track is fixed at 54f by 4f, and its background uses theme color
                            // `s` at factor 0.15f.
                            val track = z.n_2.f(
                                y1.h_2.b(c2_2.l(modifier, 54f, barHeight), pillShape),
                                b2.v_2.b(0.15f, (composer.k(localColors) as d1.q0_2).s),
                                rectangle
                            )
                            val trackPolicy = f0.q_2.d(u1.c_2.a, false)
                            val trackKeyHash = composer.T.hashCode()
                            val trackLocals = composer.m()
                            val trackModifier = u1.a_2.c(composer, track)
                            composer.f0()
                            if (composer.S) {
                                composer.l(createNode)
                            } else {
                                composer.p0()
                            }
                            g1.u_2.D(composer, trackPolicy, setMeasurePolicy)
                            g1.u_2.D(composer, trackLocals, setLocals)
                            j6.a_2.u(trackKeyHash, composer, setKeyHash, composer, applyKeyHash)
                            g1.u_2.D(composer, trackModifier, setModifier)
                            // The fill's fraction is `progress / 100.0f`, so a `progress` of 40
                            // passes 0.4f to `c2_2.e`. The fill uses the Walk color and the same
                            // `pillShape`.
                            f0.q_2.a(
                                z.n_2.f(
                                    y1.h_2.b(c2_2.g(c2_2.e(modifier, progress / 100.0f), barHeight), pillShape),
                                    ActivityColors.forType(ActivityType.Walk, composer),
                                    rectangle
                                ),
                                composer,
                                0
                            )
                            // Closes the track. The next `q(false)` closes the bar group, and the
                            // `q(true)` after it closes the progress row.
                            composer.q(true)
                        } else {
                            composer.c0(-1129822353)
                        }
                        composer.q(false)
                        composer.q(true)
                    } else {
                        composer.c0(2112746542)
                    }
                    // Closes the progress-row group. The following `q(true)` closes the middle
                    // column opened after the weight.
                    composer.q(false)
                    composer.q(true)

                    // `columnGap` is the spacer before the end column and also the gap between its
                    // chip and the environment icon.
                    val columnGap = 4f
                    f0.d_2.g(composer, c2_2.o(modifier, columnGap))
                    val endColumnPolicy = f0.w_2.a(top, u1.c_2.H, composer, 48)
                    val endColumnKeyHash = composer.T.hashCode()
                    val endColumnLocals = composer.m()
                    val endColumnModifier = u1.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.l(createNode)
                    } else {
                        composer.p0()
                    }
                    g1.u_2.D(composer, endColumnPolicy, setMeasurePolicy)
                    g1.u_2.D(composer, endColumnLocals, setLocals)
                    j6.a_2.u(endColumnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    g1.u_2.D(composer, endColumnModifier, setModifier)
                    val endShape = m0.e_2.a
                    // `accentColor` tints the chip background at 0.14f and is also passed to
                    // `RunContentLambda(run, 2, accentColor)`.
                    val accentColor = this.color
                    m6_2.a(
                        null, endShape, b2.v_2.b(0.14f, accentColor), 0L, 0.0f, 0.0f, null,
                        o1.i_2.c(813680486, RunContentLambda(run, 2, accentColor), composer), composer, 12582912, 121
                    )
                    f0.d_2.g(composer, c2_2.g(modifier, columnGap))
                    // When `environment` is 1, `ck.y_2.r()` is drawn at 13f with the `env_indoor`
                    // text. Any other value draws `p7.f_2.B()` at 17f with no text.
                    b2_2.b(
                        if (environment == 1) ck.y_2.r() else p7.f_2.B(),
                        if (environment == 1) Strings.text("env_indoor") else null,
                        c2_2.k(modifier, if (environment == 1) 13f else 17f),
                        (composer.k(localColors) as d1.q0_2).s,
                        composer,
                        0,
                        0
                    )
                    // Closes the end column; the next `q(true)` closes the outer row opened first.
                    composer.q(true)
                    composer.q(true)
                } else {
                    // Reached only when `composer.T` returned false, in which case none of the row
                    // is emitted.
                    composer.W()
                }
                return Unit
            }

            1 -> {
                // `timelineSelection` may be null, in which case no dot is drawn. `function1`
                // supplies the y value for the selected moment.
                val list = state as List<*>
                val timelineSelection = info as TimelineSelection?
                val function1 = content as Function1<Double, Double?>
                val drawScope = p1 as d2.d_2
                val rangeInterpolator = p2 as RangeInterpolator
                // Each point packs x into the high and y into the low 32 bits.
                val points = list.map { item ->
                    val pair = item as Pair<*, *>
                    // `x` goes through `interpolate` and `y` through `interpolateReverse` of the
                    // same interpolator, so both land in the space the range defines.
                    val x = rangeInterpolator.interpolate((pair.first as Number).toDouble())
                    val y = rangeInterpolator.interpolateReverse((pair.second as Number).toDouble())
                    // The mask keeps only `y`'s low 32 bits. If the raw value is a negative 32-bit
                    // Int such as `0xBF800000`, `toLong` yields `0xFFFFFFFFBF800000`, and the mask
                    // cuts it back to `0x00000000BF800000` so it cannot overwrite `x`'s bits.
                    a2.b_2((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
                }
                val lineColor = color
                // Fewer than two points draw neither line nor area; the dot below can still be
                // drawn.
                if (points.size > 1) {
                    // Both models are built from the same points. The line gets a null second
                    // argument, while the area gets `AreaLambda(20, points, rangeInterpolator)`.
                    val linePath = ActivityPanelKt.toRangeModel(points, null)
                    val areaPath = ActivityPanelKt.toRangeModel(points, AreaLambda(20, points, rangeInterpolator))
                    // Two stops from `lineColor`, at factors 0.28f and 0.03f, spread between
                    // `rangeInterpolator.top` and `bottom`.
                    val gradient = listOf(b2.v_2(b2.v_2.b(0.28f, lineColor)), b2.v_2(b2.v_2.b(0.03f, lineColor)))
                    // The area is drawn before the line, and the line's width comes from
                    // `drawScope.X(2f)`.
                    d2.d_2.t(
                        drawScope,
                        areaPath,
                        b2.m0_2.c(gradient, rangeInterpolator.top, rangeInterpolator.bottom, 8),
                        0.0f,
                        null,
                        60
                    )
                    drawScope.f(linePath, lineColor, d2.h_2(drawScope.X(2f), 0.0f, 0, 0, null, 30))
                }
                // The dot needs three things: a selection, a non-null moment, and a non-null value
                // from `function1` at that moment. If any is missing, nothing more is drawn.
                val domainTime = if (timelineSelection != null) timelineSelection.moment else null
                if (domainTime != null) {
                    val d = function1(domainTime)
                    if (d != null) {
                        // The position is packed the same way as the points, since `4294967295L`
                        // equals `0xFFFFFFFFL`. It is drawn in `lineColor` with the value 5.
                        ActivityPanelKt.drawChartDot(
                            drawScope,
                            (rangeInterpolator.interpolate(domainTime).toRawBits().toLong() shl 32) or (rangeInterpolator.interpolateReverse(d).toRawBits().toLong() and 4294967295L),
                            lineColor,
                            5
                        )
                    }
                }
                return Unit
            }
            else -> {
                val icon = state as h2.f_2
                val label = info as String
                // The stored content lambda is passed through unchanged, together with `color` and
                // `label`.
                val iconContent = content as Function2<Any?, Any?, Any?>
                val composer = p1 as g1.t_2
                (p2 as Int)
                // `p2` is cast but not read. The flags passed on come from `g1.u_2.G(3073)` on
                // every call.
                val updatedFlags = g1.u_2.G(3073)
                IconLabels.iconLabel(icon, color, label, iconContent, composer, updatedFlags)
                return Unit
            }
        }
    }
}
