/*
 * Each instance is a two-argument function whose behaviour is fixed by kind and chosen in invoke.
 * Most kinds take p1 as a composer and p2 as an Int of change bits, then emit one icon through
 * b2_2.b or one localized text through y6_2.b. A few kinds call shared screen content. Kinds 7, 8
 * and 9 flatten a state object from p2 into a list of plain values, and kind 26 copies registry
 * results into a map. The remaining kinds return p2, read a scroll state or do nothing, and no
 * state is kept besides kind.
 */
package app.stats

import app.support.AppTypography
import app.support.ComposeHelpers
import app.units.DistanceUnits
import app.flow.d2_2
import com.google.android.gms.internal.measurement.wa_2
import app.ui2.b2_2
import app.ui2.y6_2
import ui.layout.c2_2
import localization.Localization

/**
 * kind picks the branch in invoke; any value without its own branch, such as 28 or -1, falls
 * through to the ScrollState case.
 */
class WorkoutComposables(
    val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * arity is discarded and only kind is stored, so both constructors build the same object for a
     * given kind.
     */
    constructor(arity: Int, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                // The body runs only when T returns true, given the low bit of changed and whether
                // the low two bits differ from 2. For changed = 2, (2 and 3) == 2, so false is
                // passed; for changed = 1, true is passed. Otherwise W is called and nothing is
                // emitted, and every branch that reads changed repeats this check.
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    b2_2.b(wa_2.q(), null, null, (composer.k(d1.r0_2.a) as d1.q0_2).s, composer, 48, 4)
                } else {
                    composer.W()
                }
                Unit
            }

            1 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Shows the filter_all_levels text; kind 2 makes exactly the same call.
                    y6_2.b(Localization.getString("filter_all_levels"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262142)
                } else {
                    composer.W()
                }
                Unit
            }

            2 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    y6_2.b(Localization.getString("filter_all_levels"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, composer, 0, 0, 262142)
                } else {
                    composer.W()
                }
                Unit
            }

            3 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val text = Localization.getString("apply")
                    // Apart from the apply text, this passes a modifier, a size built from 13, a
                    // weight from j3.t_2 and AppTypography.label, which is why its flag values
                    // differ from those of the plain text kinds.
                    val modifier = f0.d_2.z(u1.o_2.a, 18, 9)
                    val fontSize = ck.y_2.u(13)
                    val fontWeight = j3.t_2.j
                    y6_2.b(text, modifier, b2.v_2.c, null, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0,
                        AppTypography.label, composer, 1597872, 12582912, 130984)
                } else {
                    composer.W()
                }
                Unit
            }

            4 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    var icon: h2.f_2? = wj.a_2.b
                    // Builds the three-dots icon once and caches it
                    if (icon == null) {
                        val builder = h2.e_2("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = h2.i0_2.a
                        val fill = b2.v0_2(b2.v_2.b)
                        val path = z.j1_2.a(12.0f, 8.0f)
                        path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.k(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.k(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.k(0.9f, 2.0f, 2.0f, 2.0f)
                        path.b()
                        path.i(12.0f, 10.0f)
                        path.d(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.k(0.9f, 2.0f, 2.0f, 2.0f)
                        path.k(2.0f, -0.9f, 2.0f, -2.0f)
                        path.k(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.b()
                        path.i(12.0f, 16.0f)
                        path.d(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.k(0.9f, 2.0f, 2.0f, 2.0f)
                        path.k(2.0f, -0.9f, 2.0f, -2.0f)
                        path.k(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.b()
                        h2.e_2.a(builder, path.a, fill)
                        icon = builder.b()
                        // Writes the built icon to the same static field read above, so later
                        // draws of kind 4 from any instance reuse it instead of rebuilding the
                        // paths.
                        wj.a_2.b = icon
                    }
                    b2_2.b(icon, null, null, (composer.k(d1.r0_2.a) as d1.q0_2).s, composer, 48, 4)
                } else {
                    composer.W()
                }
                Unit
            }

            5 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    y6_2.b(Localization.getString("pro_locked_stats_period"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.W()
                }
                Unit
            }

            6 -> {
                val composer = p1 as g1.t_2
                // Kinds 6, 24 and 25 skip the change check and always pass g1.u_2.G(1) and the
                // composer to their content.
                StatsScreens.Content(g1.u_2.G(1), composer)
                Unit
            }

            7 -> {
                // Flattens the run stats into four entries and uses -1 for a missing selectedId or
                // selectedIndex. For example, id null and index 3 give [-1, 3, period ordinal,
                // expandedState.value]. Because the period is stored by its ordinal, reordering
                // that enum changes what the stored value means.
                val rs = p2 as RunStats
                val id = rs.selectedId
                val index = rs.selectedIndex
                listOf(
                    id ?: -1L,
                    (index ?: -1).toLong(),
                    rs.period.ordinal.toLong(),
                    rs.expandedState.value,
                )
            }

            8 -> {
                // Yields eight values in fixed order: metric, range index and sort as Longs, then
                // the chart and compare periods with -1 for null, then the custom range bounds,
                // where a missing range makes both start and end -1, and finally includeAll as 1
                // or 0.
                val s = p2 as OverviewState
                val chartValue = s.chartPeriod.value
                val compareValue = s.comparePeriod.value
                listOf(
                    s.metric.id.toLong(),
                    s.rangeIndex.toLong(),
                    s.sort.id.toLong(),
                    (chartValue ?: -1).toLong(),
                    (compareValue ?: -1).toLong(),
                    s.customRange?.start ?: -1L,
                    s.customRange?.end ?: -1L,
                    if (s.includeAll) 1L else 0L,
                )
            }

            9 -> {
                // Returns two items: the value of position.a.h() and a flag that is true only when
                // position.f holds d2_2.Vertical. The cast throws if f holds a value of another
                // type.
                val position = p2 as n0.j1_2
                listOf(position.a.h(), position.f.value as d2_2 == d2_2.Vertical)
            }

            10 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    b2_2.b(ck.e_2.Q(), null, null, (composer.k(d1.r0_2.a) as d1.q0_2).q, composer, 48, 4)
                } else {
                    composer.W()
                }
                Unit
            }

            11 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val icon = wj.a_2.o()
                    // Unlike the other icon kinds, this one passes the delete_workout text as its
                    // second argument and 0 rather than 48 as the first flag value.
                    b2_2.b(icon, Localization.getString("delete_workout"), null, (composer.k(d1.r0_2.a) as d1.q0_2).a, composer, 0, 4)
                } else {
                    composer.W()
                }
                Unit
            }

            12 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    y6_2.b(Localization.getString("delete_workout"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.W()
                }
                Unit
            }

            13 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The per_mi or per_km key is chosen from the distance unit setting each time
                    // this content runs, so a change of units shows on the next run.
                    val key = if (DistanceUnits.usesMiles()) "per_mi" else "per_km"
                    val text = Localization.getString(key)
                    val fontSize = ck.y_2.u(11)
                    y6_2.b(text, null, (composer.k(d1.r0_2.a) as d1.q0_2).s, null, fontSize, null, null, 0L, null, 0L, 0, false, 0,
                        0, AppTypography.label, composer, 24576, 12582912, 131050)
                } else {
                    composer.W()
                }
                Unit
            }

            14 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    y6_2.b(Localization.getString("finish_early_title"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.W()
                }
                Unit
            }

            15 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Kinds 15 and 17 emit the same icon with the same arguments.
                    b2_2.b(p7.f_2.A(), null, null, (composer.k(d1.r0_2.a) as d1.q0_2).s, composer, 48, 4)
                } else {
                    composer.W()
                }
                Unit
            }

            16 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    y6_2.b(Localization.getString("pro_locked_free_goal"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.W()
                }
                Unit
            }

            17 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    b2_2.b(p7.f_2.A(), null, null, (composer.k(d1.r0_2.a) as d1.q0_2).s, composer, 48, 4)
                } else {
                    composer.W()
                }
                Unit
            }

            18 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Same call and text as kind 12.
                    y6_2.b(Localization.getString("delete_workout"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 0, 0, 262142)
                } else {
                    composer.W()
                }
                Unit
            }

            19 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    y6_2.b(Localization.getString("delete_workout_fresh"), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.W()
                }
                Unit
            }

            20 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Unlike the plain text kinds, this passes j3.t_2.h in the sixth slot and uses
                    // the flag values 1572864 and 262078.
                    y6_2.b(Localization.getString("continue_workout"), null, 0L, null, 0L, j3.t_2.h, null, 0L, null, 0L, 0, false,
                        0, 0, null, composer, 1572864, 0, 262078)
                } else {
                    composer.W()
                }
                Unit
            }

            21 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val text = Localization.getString("splits_hint")
                    // Same layout as kind 13, but with the splits_hint text and a size built from
                    // 10.5.
                    val fontSize = ck.y_2.t(10.5)
                    y6_2.b(text, null, (composer.k(d1.r0_2.a) as d1.q0_2).s, null, fontSize, null, null, 0L, null, 0L, 0, false, 0,
                        0, AppTypography.label, composer, 24576, 12582912, 131050)
                } else {
                    composer.W()
                }
                Unit
            }

            22 -> {
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Passes a modifier from c2_2.k with 17 as its third argument, and 0 as the
                    // last argument where the other icon kinds pass 4.
                    b2_2.b(p7.f_2.A(), null, c2_2.k(u1.o_2.a, 17), (composer.k(d1.r0_2.a) as d1.q0_2).q, composer, 432, 0)
                } else {
                    composer.W()
                }
                Unit
            }

            // Kind 23 draws nothing and returns Unit whatever it receives.
            23 -> Unit

            24 -> {
                val composer = p1 as g1.t_2
                ComposeHelpers.MainContent(g1.u_2.G(1), composer)
                Unit
            }

            25 -> {
                val composer = p1 as g1.t_2
                ComposeHelpers.SecondaryContent(g1.u_2.G(1), composer)
                Unit
            }

            26 -> {
                // Saves every registered entry; empty results are dropped from the saved map
                val holder = p2 as r1.f_2
                val savedStates = holder.a
                val registries = holder.b
                val keys = registries.b
                val values = registries.c
                val metadata = registries.a
                // Only groups 0 through metadata.size - 2 are visited, so the last Long of
                // metadata is never read. With a metadata size of 0 or 1 the loop is skipped and
                // savedStates is left as it was passed in.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slot = metadata[group]
                        // Each Long in metadata covers eight slots of one byte each. A group whose
                        // inverted-and-shifted bits, masked with the constant, equal that constant
                        // is skipped without reading any of its slots.
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every group before lastIndex and 7 at lastIndex. With
                            // group 1 and lastIndex 3, (-2).inv() is 1 and ushr 31 gives 0, so
                            // count is 8. With group 3 and lastIndex 3, (0).inv() is -1 and ushr
                            // 31 gives 1, so count is 7.
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A slot is read only when its low byte is below 128; the shift at
                                // the end of each pass moves the next slot's byte into the low
                                // position.
                                if ((slot and 0xffL) < 128L) {
                                    // Slot j of group g maps to index g * 8 + j in both keys and
                                    // values; for example, group 2 and slot 5 give index 21.
                                    val index = (group shl 3) + j
                                    val key = keys[index]
                                    val saved = (values[index] as r1.h_2).c()
                                    if (saved.isEmpty()) {
                                        savedStates.remove(key)
                                    } else {
                                        savedStates.put(key, saved)
                                    }
                                }
                                slot = slot shr 8
                            }
                            // count is below 8 only at lastIndex, so a short group means every
                            // group has been scanned.
                            if (count != 8) {
                                break
                            }
                        }
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                // Returns null instead of an empty map when no entry remains, whether the entries
                // were removed above or the map started empty.
                if (savedStates.isEmpty()) null else savedStates
            }

            // Returns p2 unchanged and ignores p1.
            27 -> p2

            else -> (p2 as androidx.compose.foundation.ScrollState).a.h()
        }
    }
}
