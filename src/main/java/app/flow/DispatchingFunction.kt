/*
 * Packs many unrelated two-argument callbacks into one Function2: each instance stores a captured
 * value and an integer kind, and invoke switches on kind, casts captured, a and b to the types
 * that branch expects, and runs it. Branches draw UI through a composer passed as a, compute
 * bottom-sheet anchors and grid column widths, search text for delimiters, forward sets of changed
 * objects, and check the coroutine context of a flow collector. No state is kept between calls
 * other than the two constructor values. A kind paired with a captured value or arguments of the
 * wrong type fails at its cast with ClassCastException.
 */
package app.flow

import android.graphics.RectF
import com.google.android.gms.internal.measurement.wa_2
import app.ui2.f6_2
import app.ui2.g6_2
import app.ui2.n5_2
import app.ui2.y6_2
import kotlin.math.max

/**
 * Two-argument callback shared by many call sites: [kind] selects the behaviour and
 * [captured] holds the value the callback was created with.
 */
class DispatchingFunction(
    val captured: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The gridCells argument is dropped; only spacing is kept, and the instance is fixed to kind
     * 17, the seven-column width branch.
     */
    constructor(gridCells: i0.a_2, spacing: f0.g_2) : this(spacing, 17)

    /**
     * The middle Int is ignored, so this is the same as the primary constructor with captured and
     * kind.
     */
    constructor(captured: Any?, ignored: Int, kind: Int) : this(captured, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        0 -> run {
            val node = captured as b0.b3_2
            val x = a as Float
            val y = b as Float
            hh.f0_2.y(node.A0(), null, b0.a3_2(node, x, y, null), 3)
            // Kind 0 returns true whatever the preceding call did.
            true
        }
        1 -> run {
            val host = captured as workout.WorkoutStats
            val distance = a as Double
            val elevation = b as Int
            // Distance is written only for outdoor workouts; elevation and point count below are
            // written in every environment.
            if (host.environment == workout.WorkoutEnvironment.Outdoor) {
                host.distanceState.k(null, distance)
            }
            host.elevationState.k(null, elevation)
            // session.track must be a TrackData, or this cast throws.
            host.pointCountState.k(null, (host.session.track as tracking.TrackData).pointCount)
            Unit
        }
        2 -> run {
            val levelContent = captured as d1.s2_2
            val composer = a as g1.t_2
            levelContent.a(g1.u_2.G(1), composer)
            Unit
        }
        3 -> run {
            val host = captured as f6_2
            val layoutHeight = (a as r3.l).a
            // The full height comes from r3.a_2.g applied to the packed value in b, and the sheet
            // height from the low 32 bits of the packed value in a.
            val fullHeight = r3.a_2.g((b as r3.a_2).a).toFloat()
            val anchors = LinkedHashMap<g6_2, Float>()
            anchors[g6_2.Hidden] = fullHeight
            // Example: fullHeight 2000 and sheetHeight 1500 give Hidden at 2000, PartiallyExpanded
            // at 1000 (1500 > 1000 and host.a false) and Expanded at max(0, 500) = 500.
            if ((layoutHeight and 0xFFFFFFFFL).toInt() > fullHeight / 2 && !host.a) {
                anchors[g6_2.PartiallyExpanded] = fullHeight / 2f
            }
            val sheetHeight = (layoutHeight and 0xFFFFFFFFL).toInt()
            // A zero sheet height leaves no Expanded anchor, so only Hidden and perhaps
            // PartiallyExpanded remain.
            if (sheetHeight != 0) {
                anchors[g6_2.Expanded] = max(0f, fullHeight - sheetHeight)
            }
            val newAnchors = e1.m0_2(anchors)
            // The current value is kept if it still has an anchor; otherwise Expanded falls back
            // to Hidden, and PartiallyExpanded falls back to Expanded and then Hidden.
            val targetValue = when (host.d.h.value as g6_2) {
                g6_2.Hidden -> g6_2.Hidden
                g6_2.Expanded ->
                    if (anchors.containsKey(g6_2.Expanded)) g6_2.Expanded else g6_2.Hidden
                g6_2.PartiallyExpanded ->
                    when {
                        anchors.containsKey(g6_2.PartiallyExpanded) -> g6_2.PartiallyExpanded
                        anchors.containsKey(g6_2.Expanded) -> g6_2.Expanded
                        else -> g6_2.Hidden
                    }
            }
            Pair(newAnchors, targetValue)
        }
        4 -> run {
            val headerContent = captured as n5_2
            val composer = a as g1.t_2
            headerContent.a(g1.u_2.G(7), composer)
            Unit
        }
        5 -> run {
            val navigationContent = captured as d6.q_2
            val composer = a as g1.t_2
            x8.e_2.c(navigationContent, composer, g1.u_2.G(1))
            Unit
        }
        6 -> run {
            val delimiters = captured as CharArray
            val startIndex = b as Int
            val match = (a as CharSequence).indexOfAny(delimiters, startIndex, false)
            // Each delimiter is one char, so a match is reported as its index with length 1, and
            // no match as null.
            if (match < 0) null else Pair(match, 1)
        }
        7 -> run {
            val delimiters = captured as List<String>
            val input = a as CharSequence
            val startIndex = b as Int
            val matchingDelimiter: Pair<Int, String>?
            if (delimiters.size == 1) {
                val delimiter = delimiters[0]
                val index = input.indexOf(delimiter, startIndex, false)
                matchingDelimiter = if (index < 0) null else Pair(index, delimiter)
            } else {
                // A negative start is clamped to 0, and the range includes input.length itself.
                val indices = startIndex.coerceAtLeast(0)..input.length
                var found: Pair<Int, String>? = null
                // The String and CharSequence loops differ only in which regionMatches overload is
                // called; both stop at the first index where any delimiter matches.
                if (input is String) {
                    for (currentIndex in indices) {
                        // At one index, the delimiter earliest in the list wins, not the longest.
                        val matched = delimiters.firstOrNull { it.regionMatches(0, input, currentIndex, it.length, false) }
                        if (matched != null) {
                            found = Pair(currentIndex, matched)
                            break
                        }
                    }
                } else {
                    for (currentIndex in indices) {
                        val matched = delimiters.firstOrNull {
                            (it as CharSequence).regionMatches(0, input, currentIndex, it.length, false)
                        }
                        if (matched != null) {
                            found = Pair(currentIndex, matched)
                            break
                        }
                    }
                }
                matchingDelimiter = found
            }
            // The caller receives the match index and the delimiter's length, not the delimiter
            // string.
            matchingDelimiter?.let { Pair(it.first, it.second.length) }
        }
        8 -> run {
            val alignment = captured as u1.i_2
            val packedSize = (a as r3.l).a
            // The height is read from the low 32 bits of the packed size.
            val height = (packedSize and 0xFFFFFFFFL).toInt()
            // x stays 0 in the high half, the aligned y goes into the low half
            r3.j_2((0L shl 32) or (alignment.a(0, height).toLong() and 0xFFFFFFFFL))
        }
        9 -> run {
            val alignment = captured as u1.j_2
            val packedSize = (a as r3.l).a
            val layoutDirection = b as r3.m_2
            // The alignment receives 0L, the packed size and the layout direction, and its result
            // is wrapped unchanged.
            r3.j_2(alignment.a(0L, packedSize, layoutDirection))
        }
        10 -> run {
            val comparator = captured as ad.l
            val oldBounds = b2.c0_2.D(a as RectF)
            val newBounds = b2.c0_2.D(b as RectF)
            // A comparator whose a field is 16 calls g on the old bounds with the new; every other
            // value calls a on the new bounds with oldBounds.b().
            when (comparator.a) {
                16 -> oldBounds.g(newBounds)
                else -> newBounds.a(oldBounds.b())
            }
        }
        11 -> run {
            val icon = captured as icons.IconSpec
            val composer = a as g1.t_2
            val changed = b as Int
            // The icon is drawn only when composer.T returns true for the low bits of changed;
            // otherwise composer.W is called instead.
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                val iconModifier = f0.d_2.i(f0.c2_2.g(u1.o_2.a, icons.IconDefaults.size), icon.padding)
                d1.b2_2.a(wa_2.w(icon.iconRes, composer), null, iconModifier, 0L, composer, 56, 8)
            } else {
                composer.W()
            }
            Unit
        }
        12 -> run {
            val dispatcher = captured as cj.y1_2
            if (b is g1.k_2) {
                // The object in dispatcher.h is created on the first g1.k_2 value and reused after
                // that.
                var released = dispatcher.h as u.h0_2?
                if (released == null) {
                    released = u.h0_2()
                    dispatcher.h = released
                }
                released.j(b)
                (dispatcher.f as i1.e_2).b(b)
            }
            // The three type checks are independent, so a value of more than one of these types
            // takes every matching branch.
            if (b is g1.c2_2) {
                dispatcher.e(b)
            }
            if (b is g1.t1_2) {
                b.d()
            }
            Unit
        }
        13 -> run {
            val recomposer = captured as g1.y1_2
            val changed = a as Set<*>
            var continuation: Any? = null
            // The changed set is added to recomposer.h and the continuation is taken while
            // recomposer.c is held.
            synchronized(recomposer.c) {
                // Compares enum order, so any state declared at or after Idle lets the changes
                // through; earlier states drop them.
                if ((recomposer.u_3.value as g1.v1_2) >= g1.v1_2.Idle) {
                    val invalidated = recomposer.h
                    if (changed is i1.h_2) {
                        val scatterSet = changed.a
                        val elements = scatterSet.b
                        val metadata = scatterSet.a
                        // A metadata array of size 1 or less gives a negative lastIndex and no
                        // slots are walked.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            // walks the occupied slots of the scatter set, eight metadata bytes per group
                            while (true) {
                                var slot = metadata[i]
                                // Groups that fail this test are skipped without reading any of
                                // their elements.
                                if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Worked example: for i below lastIndex, (i - lastIndex).inv()
                                    // is non-negative, ushr 31 gives 0 and count is 8; for i equal
                                    // to lastIndex, 0.inv() is -1, ushr 31 gives 1 and count is 7.
                                    val count = 8 - (i - lastIndex).inv().ushr(31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xFFL) < 128L) {
                                            // Group i, slot j maps to element i * 8 + j, so i = 2
                                            // and j = 3 read elements[19].
                                            val element = elements[(i shl 3) + j]
                                            // Elements of type s1.w_2 are added only when f(1)
                                            // returns true; every other element is added.
                                            if (element !is s1.w_2 || element.f(1)) {
                                                invalidated.a(element)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // A group of fewer than 8 slots is the last one, so the walk
                                    // ends here.
                                    if (count != 8) break
                                }
                                if (i == lastIndex) break
                                i++
                            }
                        }
                    } else {
                        // Any other Set is filtered by the same rule as the slot walk above.
                        for (element in changed) {
                            if (element is s1.w_2 && !element.f(1)) continue
                            invalidated.a(element)
                        }
                    }
                    continuation = recomposer.y()
                }
            }
            // The continuation is resumed only after the synchronized block ends, so the code it
            // runs does not execute while recomposer.c is held.
            if (continuation != null) {
                (continuation as hh.m_2).resumeWith(Unit)
            }
            Unit
        }
        14 -> run {
            val appliedChanges = captured as jh.e_2
            val changed = a as Set<*>
            // The same slot walk as kind 13, but it stops at the first element that qualifies
            // under f(4).
            if (changed is i1.h_2) {
                val scatterSet = changed.a
                val elements = scatterSet.b
                val metadata = scatterSet.a
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    // walks the occupied slots of the scatter set, eight metadata bytes per group
                    while (true) {
                        var slot = metadata[i]
                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - (i - lastIndex).inv().ushr(31)
                            for (j in 0 until count) {
                                if ((slot and 0xFFL) < 128L) {
                                    val element = elements[(i shl 3) + j]
                                    if (element !is s1.w_2 || element.f(4)) {
                                        // The whole set, not the single element, is passed once to
                                        // appliedChanges.i, and return@run leaves the branch so no
                                        // further slots are read.
                                        appliedChanges.i(changed)
                                        return@run Unit
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (count != 8) break
                        }
                        if (i == lastIndex) break
                        i++
                    }
                }
                Unit
            } else {
                // Same test for a plain Set: one qualifying element is enough to forward the whole
                // set.
                if (changed.any { it !is s1.w_2 || it.f(4) }) {
                    appliedChanges.i(changed)
                }
                Unit
            }
        }
        15 -> run {
            val block = captured as (Any?) -> Any?
            block.invoke(a)
            Unit
        }
        16 -> run {
            val headerState = captured as header.HeaderState
            val composer = a as g1.t_2
            common.CommonUi.Header(headerState, composer, g1.u_2.G(1))
            Unit
        }
        17 -> run {
            val spacing = captured as f0.g_2
            val density = a as r3.c_2
            val constraints = b as r3.a_2
            // An unbounded width equal to Int.MAX_VALUE cannot be split into columns, so the
            // message is passed to e0.a_2.a first.
            if (r3.a_2.h(constraints.a) == Int.MAX_VALUE) {
                e0.a_2.a("LazyVerticalGrid's width should be bound by parent.")
            }
            val gridWidth = r3.a_2.h(constraints.a)
            // Seven columns need six gaps. Example: width 1000 and spacing of 10 pixels give 1000
            // - 60 = 940, base width 134 and remainder 2.
            val gridMaxWidth = gridWidth - density.k0(spacing.a()) * 6
            val baseWidth = gridMaxWidth / 7
            val extraWidth = gridMaxWidth % 7
            val sizeList = ArrayList<Int>(7)
            for (column in 0 until 7) {
                // The remainder goes one pixel at a time to the leftmost columns; for 940 that is
                // 135, 135 and five columns of 134, totalling 940.
                sizeList.add((if (column < extraWidth) 1 else 0) + baseWidth)
            }
            val sizes = sizeList.toIntArray()
            val positions = IntArray(sizes.size)
            // Column positions are filled in by spacing.b, always with left-to-right direction,
            // whatever the real layout direction.
            spacing.b(density, gridWidth, sizes, r3.m_2.Ltr, positions)
            w0.l(16, sizes, positions)
        }
        18 -> run {
            val state = captured as controls.ControlState
            val composer = a as g1.t_2
            val changed = b as Int
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                val invalid = composer.i(state)
                var rememberedValue: Any? = composer.Q()
                // The remembered action is rebuilt only when composer.i reports the state changed
                // or composer.Q returns the sentinel g1.o_2.a; otherwise the stored instance is
                // reused.
                if (invalid || rememberedValue === g1.o_2.a) {
                    rememberedValue = controls.ControlActions(state, 1)
                    composer.m0(rememberedValue)
                }
                d1.d0_2.g(rememberedValue as () -> Any?, null, false, null, null, null, controls.ControlContent.icon, composer, 805306368, 510)
            } else {
                composer.W()
            }
            Unit
        }
        19 -> run {
            val label = captured as controls.ControlLabel
            val composer = a as g1.t_2
            val changed = b as Int
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                y6_2.b(label.text, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.W()
            }
            Unit
        }
        20 -> run {
            val collector = captured as lh.t_2
            var count = a as Int
            val element = b as kotlin.coroutines.CoroutineContext.Element
            val key = element.getKey()
            val collectElement = collector.b.get(key)
            // Takes a running count and one context element and returns the new count. For the key
            // hh.z_2.b, the element's parent chain is walked instead of being compared directly.
            if (key === hh.z_2.b) {
                val collectJob = collectElement as hh.i1_2?
                var transitiveParent: hh.i1_2? = null
                var current: hh.i1_2? = element as hh.i1_2
                while (current != null) {
                    // Parents that are mh.q_2 are skipped; the walk stops at the collector's own
                    // element or at the first parent of another type.
                    if (current === collectJob || current !is mh.q_2) {
                        transitiveParent = current
                        break
                    }
                    // A missing parent handle ends the chain with null, which matches only when
                    // the collector has no element for this key either.
                    val parentHandle = hh.t1_2.b.get(current) as hh.p_2?
                    current = parentHandle?.getParent()
                }
                // error throws IllegalStateException, so a mismatched parent ends the count here.
                if (transitiveParent !== collectJob) {
                    error(
                        "Flow invariant is violated:" + "\n\t\tEmission from another coroutine is detected." + "\n\t\tChild of " + transitiveParent +
                            ", expected child of " + collectJob + ".\n\t\t" + "FlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\t" +
                            "To mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // The element counts only when the collector also has one for this key.
                if (collectJob != null) {
                    count++
                }
            } else if (element !== collectElement) {
                // Int.MIN_VALUE marks a mismatch, and later increments keep the count negative.
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
        21 -> run {
            val status = captured as workout.CompletionStatus
            val composer = a as g1.t_2
            val changed = b as Int
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                val completionStatus: String = when (status) {
                    workout.Completed -> {
                        localization.Strings.get("status_completed")
                    }
                    is workout.PartiallyCompleted -> {
                        // Example: percent 40 gives the partial text followed by " · 40%"; zero or
                        // negative shows the partial text alone.
                        if (status.percent > 0) {
                            localization.Strings.get("status_partial") + " · " + status.percent + "%"
                        } else {
                            localization.Strings.get("status_partial")
                        }
                    }
                    workout.FalseStart -> {
                        localization.Strings.get("status_false_start")
                    }
                }
                val modifier = f0.d_2.z(u1.o_2.a, 7, 3)
                // The status text is laid out at a scaled 9.5 sp in font weight j3.t_2.h, with
                // color and style taken from SummaryUi.
                val fontSize = common.CommonUi.scaledSp(9.5)
                val fontWeight = j3.t_2.h
                y6_2.b(completionStatus, modifier, summary.SummaryUi.statusColor(status, composer), null, fontSize, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, summary.SummaryUi.statusTextStyle, composer, 1597488, 12582912, 130984)
            } else {
                composer.W()
            }
            Unit
        }
        22 -> run {
            val label = captured as summary.SummaryLabel
            val composer = a as g1.t_2
            val changed = b as Int
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                y6_2.b(localization.Strings.get(label.key), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.W()
            }
            Unit
        }
        23 -> run {
            val rowState = captured as summary.SummaryRowState
            val composer = a as g1.t_2
            summary.SummaryUi.SummaryRow(rowState, composer, g1.u_2.G(1))
            Unit
        }
        24 -> run {
            val buttonState = captured as summary.SummaryButtonState
            val composer = a as g1.t_2
            val changed = b as Int
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                val invalid = composer.i(buttonState)
                var rememberedValue: Any? = composer.Q()
                if (invalid || rememberedValue === g1.o_2.a) {
                    rememberedValue = summary.SummaryButtonActions(buttonState, 2)
                    composer.m0(rememberedValue)
                }
                d1.d0_2.g(rememberedValue as () -> Any?, null, false, null, null, null, summary.SummaryButtonContent.icon, composer, 805306368, 510)
            } else {
                composer.W()
            }
            Unit
        }
        25 -> run {
            val contentState = captured as y0.n0_2
            val composer = a as g1.t_2
            n0.n0_2.i(contentState, composer, g1.u_2.G(1))
            Unit
        }
        26 -> run {
            val target = captured as n0.z0
            val offset = b as a2.b_2
            target.e(offset.a)
            Unit
        }
        27 -> run {
            val state = captured as n0.n1_2
            val composer = a as g1.t_2
            state.a(g1.u_2.G(1), composer)
            Unit
        }
        28 -> run {
            val banner = captured as workout.ContinueWorkoutBanner
            val composer = a as g1.t_2
            val changed = b as Int
            if (composer.T(changed and 1, (changed and 3) != 2)) {
                // Progress 0 and 100 get their own fixed texts; any other value, such as 55, is
                // formatted together with the workout name.
                val bannerText = when (banner.progress) {
                    0 -> localization.Strings.get("continue_free_run_text")
                    100 -> localization.Strings.get("continue_my_workout_text")
                    else -> localization.Strings.format("continue_workout_text", banner.progress, banner.workoutName)
                }
                y6_2.b(bannerText, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
            } else {
                composer.W()
            }
            Unit
        }
        else -> run {
            // Any kind not matched above, not only 29, lands here, so a wrong kind casts captured
            // to PanelState and fails unless it is one.
            val panelState = captured as panel.PanelState
            val composer = a as g1.t_2
            panel.PanelUi.Panel(panelState, composer, g1.u_2.G(1))
            Unit
        }
    }
}
