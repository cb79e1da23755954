/*
 * Packs many two-argument callbacks into one class, where kind picks the body that runs. Kinds 0
 * to 14 treat p1 as the composer g1.t_2, and most of them cast arg1 and arg2 to fixed types and
 * forward them to a single function. Kinds 3, 5, 9 and 10 render inline and run their body only
 * when composer.T accepts the bits of the Int in p2; otherwise they call composer.W(). Any kind
 * outside 0 to 14 treats p1 as a menu builder and p2 as a Context and fills a text context menu,
 * so the meaning of both parameters depends on kind.
 */
package app.stats

import app.chart.ActivityPanelKt
import activitypanel.PanelStyles
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.textclassifier.TextClassification
import app.ui2.b2_2
import app.ui2.y6_2
import ui.layout.c2_2
import app.run.db.w2
import app.sync2.RunStatisticEntity
import localization.Localization
import app.workout3.WorkoutScreensKt
import workout.AltitudeData
import workout.WorkoutSession
import workout.ZoneMode
import workoutscreen.ActionDispatcher
import app.workout2.WorkoutData
import workoutscreen.WorkoutScreenState
import app.workout2.WorkoutSummaryKt
import yb.a2_2

/** Nhiều lambda gộp chung một lớp, chọn theo [kind]. */
@Suppress("UNCHECKED_CAST")
class SwitchContent(val kind: Int, val arg1: Any?, val arg2: Any?) : (Any?, Any?) -> Any? {

    /**
     * The marker value is not used; the arguments are only reordered into the primary constructor.
     */
    constructor(arg1: Any?, arg2: Any?, marker: Int, kind: Int) : this(kind, arg1, arg2)

    /**
     * Fixes kind at 4 and stores state as arg1 and onClick as arg2, the order in which the kind 4
     * branch casts them back; marker is not used.
     */
    constructor(onClick: () -> Unit, state: WorkoutScreenState, marker: Int) : this(4, state, onClick)

    /**
     * A cast to the wrong type throws ClassCastException, so each kind must be built with the
     * argument types its branch expects. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val modifierRoot = u1.o_2.a
        val emptySlot = g1.o_2.a
        when (kind) {
            0 -> {
                val label = arg1 as String
                val onClick = arg2 as () -> Unit
                val composer = p1 as g1.t_2
                // Forwarding kinds like this one ignore p2 and pass a fixed g1.u_2.G value as the
                // last argument instead.
                ChatComposablesKt.actionButton(label, onClick, composer, g1.u_2.G(1))
            }

            1 -> {
                val args = arg1 as EmptyStateArgs
                val onAction = arg2 as (Any?) -> Unit
                val composer = p1 as g1.t_2
                ChatComposablesKt.emptyState(args, onAction, composer, g1.u_2.G(1))
            }

            2 -> {
                val onSelect = arg1 as (Any?) -> Unit
                val uiState = arg2 as UiState
                val composer = p1 as g1.t_2
                ChatComposablesKt.statsScreen(onSelect, uiState, composer, g1.u_2.G(1))
            }

            3 -> {
                val view = arg1 as View
                val onOpen = arg2 as () -> Unit
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val sized = c2_2.k(modifierRoot, 34)
                    // Uses or, not ||, so composer.i(view) and composer.g(onOpen) are both
                    // evaluated on every pass; a short-circuit would skip the second call whenever
                    // the first is true.
                    val invalid = composer.i(view) or composer.g(onOpen)
                    var onClick = composer.Q()
                    // A new ViewActionInvoker is stored with m0 only when a check reported true or
                    // the slot still holds g1.o_2.a; otherwise the stored click handler is reused
                    // across passes.
                    if (invalid || onClick === emptySlot) {
                        onClick = ViewActionInvoker(view, onOpen, 2)
                        composer.m0(onClick)
                    }
                    val clickable = z.n_2.k(15, null, sized, onClick as () -> Unit, false)
                    val measurePolicy = f0.q_2.d(u1.c_2.e, false)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = u1.a_2.c(composer, clickable)
                    val factory = u2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.p0()
                    }
                    g1.u_2.D(composer, measurePolicy, u2.g_2.f)
                    g1.u_2.D(composer, localMap, u2.g_2.e)
                    g1.u_2.v(composer, keyHash, u2.g_2.g)
                    g1.u_2.z(composer, u2.g_2.h)
                    g1.u_2.D(composer, modifier, u2.g_2.d)
                    // Biểu tượng Filled.OpenInFull, dựng một lần rồi giữ lại
                    var icon = a2_2.b
                    // Because a2_2.b is a shared field, the cache spans every SwitchContent
                    // instance, not just this one, and the path below runs only while that field
                    // is null.
                    if (icon == null) {
                        val iconBuilder = h2.e_2("Filled.OpenInFull", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = b2.v0_2(b2.v_2.b)
                        val path = h2.g_2()
                        path.i(21.0f, 11.0f)
                        path.h(0.0f, -8.0f)
                        path.h(-8.0f, 0.0f)
                        path.h(3.29f, 3.29f)
                        path.h(-10.0f, 10.0f)
                        path.h(-3.29f, -3.29f)
                        path.h(0.0f, 8.0f)
                        path.h(8.0f, 0.0f)
                        path.h(-3.29f, -3.29f)
                        path.h(10.0f, -10.0f)
                        path.b()
                        h2.e_2.a(iconBuilder, path.a, fill)
                        icon = iconBuilder.b()
                        a2_2.b = icon
                    }
                    // The content description comes from the map_fullscreen string, and the tint
                    // from scheme color q, which is read through composer.k on each draw.
                    b2_2.b(icon, Localization.getString("map_fullscreen"), c2_2.k(modifierRoot, 15), (composer.k(d1.r0_2.a) as d1.q0_2).q, composer, 384, 0)
                    composer.q(true)
                } else {
                    composer.W()
                }
            }

            4 -> {
                val onClick = arg2 as () -> Unit
                val state = arg1 as WorkoutScreenState
                val composer = p1 as g1.t_2
                WorkoutSummaryKt.WorkoutSummaryScreen(onClick, state, composer, g1.u_2.G(1))
            }

            5 -> {
                val session = arg1 as WorkoutSession
                val holder = arg2 as g1.z0
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Only session is checked, so the ActionDispatcher keeps the holder it
                    // captured when built until session changes or the slot is empty.
                    val invalid = composer.i(session)
                    var onClick = composer.Q()
                    if (invalid || onClick === emptySlot) {
                        onClick = ActionDispatcher(5, session, holder)
                        composer.m0(onClick)
                    }
                    // The stored dispatcher is passed as the click callback, with
                    // WorkoutScreensKt.iconButtonContent as the content.
                    d1.d0_2.g(onClick as () -> Unit, null, false, null, null, null, WorkoutScreensKt.iconButtonContent, composer, 805306368, 510)
                } else {
                    composer.W()
                }
            }

            6 -> {
                val altitude = arg1 as AltitudeData
                val modifier = arg2 as u1.r_2
                val composer = p1 as g1.t_2
                WorkoutScreensKt.drawElevationProfile(altitude, modifier, composer, g1.u_2.G(49))
            }

            7 -> {
                val statistic = arg1 as RunStatisticEntity
                val modifier = arg2 as u1.r_2
                val composer = p1 as g1.t_2
                WorkoutScreensKt.WorkoutStatsRow(statistic, modifier, composer, g1.u_2.G(49))
            }

            8 -> {
                val zones = arg1 as List<*>
                val chartState = arg2 as l8.i_2
                val composer = p1 as g1.t_2
                ActivityPanelKt.RouteZoneStrip(zones, chartState, composer, g1.u_2.G(1))
            }

            9 -> {
                val mode = arg1 as ZoneMode
                val data = arg2 as WorkoutData
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val padded = f0.d_2.z(c2_2.e(modifierRoot, 1.0f), 10, 7)
                    val measurePolicy = f0.w_2.a(f0.j_2.g(1), u1.c_2.G, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = u1.a_2.c(composer, padded)
                    val factory = u2.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.l(factory)
                    } else {
                        composer.p0()
                    }
                    g1.u_2.D(composer, measurePolicy, u2.g_2.f)
                    g1.u_2.D(composer, localMap, u2.g_2.e)
                    g1.u_2.v(composer, keyHash, u2.g_2.g)
                    g1.u_2.z(composer, u2.g_2.h)
                    g1.u_2.D(composer, modifier, u2.g_2.d)
                    // Ordinals 0 and 1 join their metric name with the map_fullscreen string
                    // through a dot separator, 2 uses phases alone, and any other ordinal throws
                    // a3.e_2.
                    val title = when (mode.ordinal) {
                        0 -> s1.r_2.l(Localization.getString("pace"), " \u00b7 ", Localization.getString("map_fullscreen"))
                        1 -> s1.r_2.l(Localization.getString("heart_rate"), " \u00b7 ", Localization.getString("map_fullscreen"))
                        2 -> Localization.getString("phases")
                        else -> throw a3.e_2(false)
                    }
                    val titleSize = ck.y_2.t(12.5)
                    val colorSchemeLocal = d1.r0_2.a
                    val titleColor = (composer.k(colorSchemeLocal) as d1.q0_2).q
                    val textStyle = PanelStyles.caption
                    y6_2.b(title, null, titleColor, null, titleSize, j3.t_2.h, null, 0L, null, 0L, 0, false, 1, 0, textStyle, composer, 1597440, 12607488, 114602)
                    // Gom các thống kê cần hiện
                    val items = ck.e_2.N()
                    val record = data.statistic
                    // The run's start date is added only when its timestamp is positive.
                    if (record.tsStart > 0L) {
                        items.add(Localization.formatDateMedium(record.tsStart))
                    }
                    // Negative durations clamp to 0, so the field never shows a minus sign. For
                    // example, 3725 seconds gives 1, 2 and 5, formatted as 1:02:05, while 125
                    // seconds has no hours and becomes 2:05.
                    val total = if (record.durationSeconds >= 0) record.durationSeconds else 0
                    val hours = total / 3600
                    val minutes = total % 3600 / 60
                    val seconds = total % 60
                    items.add(
                        if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
                        else String.format("%d:%02d", minutes, seconds)
                    )
                    // Distance is added only when it is above 0.0, formatted by ck.e_2.s0 with 2
                    // as its first argument.
                    val distance = record.distance
                    if (distance > 0.0) {
                        items.add(ck.e_2.s0(2, distance))
                    }
                    // The list always holds the duration, so it is never empty. Date, duration and
                    // distance keep that order when passed with the dot separator to jg.m_2.U0.
                    val summary = jg.m_2.U0(ck.e_2.J(items), " \u00b7 ", null, null, null, 62)
                    // The summary line takes scheme color s at size 10, with null in the slot
                    // where the title passes j3.t_2.h.
                    y6_2.b(summary, null, (composer.k(colorSchemeLocal) as d1.q0_2).s, null, ck.y_2.u(10), null, null, 0L, null, 0L, 0, false, 1, 0, textStyle, composer, 24576, 12607488, 114666)
                    composer.q(true)
                } else {
                    composer.W()
                }
            }

            10 -> {
                val menuData = arg1 as u0.d_2
                val menuState = arg2 as q0.g_2
                val composer = p1 as g1.t_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // The derived value is rebuilt only when the check on menuData reports true or
                    // the slot is empty; it wraps, through g1.u_2.r, a bound reference to the
                    // data() accessor of menuData.
                    val invalid = composer.g(menuData)
                    var derived = composer.Q()
                    if (invalid || derived === emptySlot) {
                        derived = g1.u_2.r(
                            BoundFunctionReference(
                                0, menuData, u0.d_2::class.java, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 6
                            )
                        )
                        composer.m0(derived)
                    }
                    // Kind 10 reads the content from the stored value on each draw, while kind 11
                    // passes an already resolved q0.c_2 to the same s0.j_2.a call.
                    s0.j_2.a(menuState, (derived as w2).value as q0.c_2, composer, 0)
                } else {
                    composer.W()
                }
            }

            11 -> {
                val menuState = arg1 as q0.g_2
                val menuContent = arg2 as q0.c_2
                val composer = p1 as g1.t_2
                s0.j_2.a(menuState, menuContent, composer, g1.u_2.G(1))
            }

            12 -> {
                val menuItem = arg1 as s0.n_2
                val drawable = arg2 as Drawable
                val composer = p1 as g1.t_2
                menuItem.a(drawable, composer, g1.u_2.G(49))
            }

            13 -> {
                val lifecycleOwner = arg1 as androidx.lifecycle.u_2
                val onEvent = arg2 as (Any?) -> Unit
                val composer = p1 as g1.t_2
                re.c_2.c(lifecycleOwner, onEvent, composer, g1.u_2.G(7))
            }

            14 -> {
                val modifier = arg1 as u1.r_2
                val painter = arg2 as o1.d_2
                val composer = p1 as g1.t_2
                a2_2.c(modifier, painter, composer, g1.u_2.G(49))
            }

            else -> {
                // This branch uses the other calling shape: p1 is the builder the menu items are
                // added to and p2 is the Context, not a composer and flags.
                val textState = arg1 as y0.n0_2
                val scope = arg2 as hh.c0_2
                val builder = p1 as p0.a_2
                val context = p2 as Context
                val editable = textState.j()
                val text: String? = textState.m()?.b
                val rawSelection = textState.v
                val selection: f3.p0_2? = if (rawSelection != null) {
                    // The selection is packed into one Long, with start in the high 32 bits and
                    // end in the low 32. Each offset is mapped through offsetMapping.b, so packed
                    // 0x0000000500000009 maps offsets 5 and 9.
                    val packed = rawSelection.a
                    val offsetMapping = textState.b
                    f3.p0_2(f3.g0_2.b(offsetMapping.b((packed shr 32).toInt()), offsetMapping.b((packed and 0xffffffffL).toInt())))
                } else {
                    null
                }
                val session = textState.i
                // The default-items callback is built up front because every path below invokes it
                // exactly once.
                val addDefaultItems = b0.h_2(textState, scope, context, 26)
                // The classification path runs only on API 28 or higher, where
                // TextClassification.getActions exists, and only when text, selection and session
                // are all present.
                if (Build.VERSION.SDK_INT >= 28 && text != null && selection != null && session != null) {
                    val selectionValue = selection.a
                    val owner = session.h
                    val pending = session.e
                    var classification: TextClassification? = null
                    // A cached classification is reused only when its selection matches by
                    // f3.p0_2.b and its text is equal. pending.f(null) is called after the check
                    // whether or not it matched, and if pending.e() is false no classification is
                    // used.
                    if (pending.e()) {
                        val cached = session.g.value as y0.e0_2?
                        classification = if (cached != null && f3.p0_2.b(selectionValue, cached.b) && text == cached.a) cached.c else null
                        pending.f(null)
                    }
                    // Without a classification, only the default items are added before the final
                    // o0.b_2.a call.
                    if (classification == null) {
                        addDefaultItems.invoke(builder)
                    } else {
                        // Action 0 goes first. With no actions, one item with index -1 is added
                        // only if the classification has an icon or label and also an intent or
                        // click listener.
                        if (classification.actions.isNotEmpty()) {
                            builder.a.a(q0.h_2(owner, classification, 0))
                        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                            (classification.intent != null || classification.onClickListener != null)
                        ) {
                            builder.a.a(q0.h_2(owner, classification, -1))
                        }
                        addDefaultItems.invoke(builder)
                        val actions = classification.actions
                        // Index 0 is skipped because it was already added before the defaults.
                        // With 3 actions, index 0 comes first, then the default items, then
                        // indexes 1 and 2.
                        for (index in 0 until actions.size) {
                            if (index > 0) {
                                builder.a.a(q0.h_2(owner, classification, index))
                            }
                        }
                    }
                    o0.b_2.a(builder, context, editable, text, selection.a)
                } else {
                    addDefaultItems.invoke(builder)
                    // When the classification path does not apply, o0.b_2.a still runs as long as
                    // both text and selection exist.
                    if (text != null && selection != null) {
                        o0.b_2.a(builder, context, editable, text, selection.a)
                    }
                }
            }
        }
        return Unit
    }
}
