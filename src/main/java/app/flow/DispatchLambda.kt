/*
 * Runs one of several small bodies picked by kind, each casting primary, secondary and the call's
 * argument to the types that branch expects, so pairing a kind with the wrong values fails with a
 * ClassCastException. Several branches unpack two floats or two ints from one long, taking the
 * first from the high 32 bits and the second from the low 32 bits. Most branches return Unit.
 * Kinds 8 to 11, 19 and 20 return an object built from the captured values, and kind 14 returns
 * what scope.b gives back for a kind-15 DispatchLambda it builds around a translation computed
 * once per call.
 */
package app.flow

import android.content.Context
import android.view.View
import auth.AuthManager
import app.editor.EditItemDialog
import app.editor.WorkoutDialog
import app.editor.WorkoutEditor
import app.session.SessionController
import app.session.SessionItems
import app.sync.SyncStatus
import app.chat.util.ChatUtils
import app.sync3.MyWorkout
import app.sync3.MyWorkoutItem
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException

/**
 * Several function objects sharing one class; [kind] selects which body [invoke] runs
 * on the captured [primary] and [secondary] values.
 */
class DispatchLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : Function1<Any?, Any?> {

    /**
     * The first argument only selects this overload and is discarded. Kind is fixed at 13.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(unused: d1.u6_2, primary: x.o1_2, secondary: g1.z0<*>) : this(13, primary, secondary)

    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(p1: Any?): Any? {
        // Any kind without its own branch, including negative values and values above 28, runs the
        // else body.
        when (kind) {
            0 -> {
                val t = primary as yc.c_2
                val rxChain = secondary as b0.g_2
                val err = p1 as Throwable?
                (t.b as i1.e_2<Any?>).j(rxChain)
                return Unit
            }
            1 -> {
                val s = primary as b0.m_2
                val orientation = secondary as b0.c1_2
                val pos = p1 as b0.z_2
                // The result is a long holding two float bit patterns, which the next step splits
                // by axis.
                val combined = a2.b_2.f(1.0f, pos.a)
                // Take the component along the node's axis: low bits for vertical, high bits otherwise.
                val p = when (orientation.c0) {
                    // For example, if combined is 0x3F800000_40000000, Vertical keeps 0x40000000
                    // and gives 2.0f, and any other orientation keeps 0x3F800000 and gives 1.0f.
                    b0.d2_2.Vertical -> combined and 0xFFFFFFFFL
                    else -> combined shr 32
                }.let { java.lang.Float.intBitsToFloat(it.toInt()) }
                // When s.a is 0, the component goes straight to the function held in b0.n_2's a.
                // For any other value, it goes through cc.e before reaching e1.l.a together with
                // cc.n.
                when (s.a) {
                    0 -> { (s.b as b0.n_2).a.invoke(p) }
                    else -> { val cc = s.b as e1.o_2; e1.l.a(cc.n, cc.e(p)) }
                }
                return Unit
            }
            2 -> {
                val s = primary as b0.g3_2
                val sm = secondary as b0.i3_2
                val dp = p1 as b0.z_2
                // When dp.b is set, the sign is -1 and the amount is packed with its sign
                // reversed.
                val flipped = if (dp.b) -1f else 1f
                // Horizontal passes 1 to a2.b_2.a, and every other orientation passes 2.
                val amount = if (sm.d == b0.d2_2.Horizontal) a2.b_2.a(0f, 1, dp.a) else a2.b_2.a(0f, 2, dp.a)
                s.a(1, a2.b_2.f(flipped, amount))
                return Unit
            }
            3 -> {
                val s = primary as b0.y3_2
                val sticky = secondary as Function1<Float, Any?>
                val ts = p1 as Long
                // s.e is cleared before sticky runs, so each accumulated value is delivered once,
                // and a nested call during sticky sees 0.
                val v = s.e
                s.e = 0f
                sticky.invoke(v)
                return Unit
            }
            4 -> {
                val ms = primary as androidx.navigation.NavDestination
                val db = (secondary as androidx.navigation.NavHostController).b
                val ctl = p1 as c6.g0_2
                // The a and b fields of ctl.a are reset on every call, even when ms is not a
                // c6.y_2 and nothing else changes.
                val anim = ctl.a
                anim.a = 0
                anim.b = 0
                if (ms is c6.y_2) {
                    val it = c6.i_2.b(ms).iterator()
                    var inCurrentGraph = false
                    while (it.hasNext()) {
                        val destination = it.next() as androidx.navigation.NavDestination
                        // The search stops at the first destination equal to db.f()?.c. When
                        // db.f() is null, it compares against null.
                        if (destination == db.f()?.c) { inCurrentGraph = true; break }
                    }
                    if (!inCurrentGraph) {
                        // Pop up to the last destination reached from the graph's start chain.
                        val first = generateSequence(db.g(), ad.r_2(12) as (androidx.navigation.NavDestination) -> androidx.navigation.NavDestination?).iterator()
                        // generateSequence yields nothing when db.g() is null, so that case ends
                        // here with NoSuchElementException.
                        if (!first.hasNext()) throw NoSuchElementException("Sequence is empty.")
                        var acc = first.next()
                        // Walks the chain to its end, keeping only the final element.
                        while (first.hasNext()) acc = first.next()
                        // The last destination's b.c becomes ctl.d. The flag set on a fresh
                        // c6.l0_2 is then copied into ctl.e.
                        ctl.d = (acc as androidx.navigation.NavDestination).b.c
                        val options = c6.l0_2()
                        options.a = true
                        ctl.e = options.a
                    }
                }
                return Unit
            }
            5 -> {
                val s = primary as d1.f6_2
                val handler = secondary as x.c_2
                val dr = p1 as b2.p0_2
                val page = s.d
                val density = page.j.h()
                // The low 32 bits of dr.F are read as a float.
                val pageSize = java.lang.Float.intBitsToFloat((dr.F and 0xFFFFFFFFL).toInt())
                // Skips the update when either value is NaN or pageSize is zero, which keeps the
                // division below defined. For example, density 20 and pageSize 100 give 120 / 100
                // = 1.2.
                if (!density.isNaN() && !pageSize.isNaN() && pageSize != 0f) {
                    // handler.d() must return a Number, which is read as a float and used for both
                    // the j and k updates.
                    val scroll = (handler.d() as Number).toFloat()
                    dr.j(d1.k3_2.d(dr, scroll))
                    dr.k(d1.k3_2.e(dr, scroll))
                    dr.q(b2.c0_2.h(0.5f, (density + pageSize) / pageSize))
                }
                return Unit
            }
            6 -> {
                val text = primary as String
                val block = secondary as Function0<*>
                val sem = p1 as c3.z_2
                // The three properties are set in order on the same sem. block is wrapped in
                // d1.j1_2 with tag 3 before it is attached under c3.m_2.b.
                sem.a(c3.v_2.t, 1.0f)
                c3.x_2.b(sem, text)
                val action = d1.j1_2(3, block)
                sem.a(c3.m_2.b, c3.a_2(null, action))
                return Unit
            }
            7 -> {
                val s = primary as e1.s0_2
                val pred = secondary as f0.m2_2
                val pushed = p1 as f0.m2_2
                // The earlier and the newly pushed value are combined through f0.f0_2, and the
                // result replaces s.a.value.
                val merged = f0.f0_2(pred, pushed)
                s.a.value = merged
                return Unit
            }
            8 -> {
                val s = primary as g1.w2<*>
                val extra = secondary as d6.i_2
                val evt = p1 as g1.j0_2
                // Returns a d6.o_2 tagged 1 that holds s and extra. The event argument is not
                // read.
                return d6.o_2(1, s, extra)
            }
            9 -> {
                val s = primary as androidx.navigation.NavHostController
                val next = secondary as androidx.lifecycle.u_2
                val input = p1 as g1.j0_2
                val owner = s.b
                val currentRuntime = owner.r
                // When next is already current, nothing changes. Otherwise currentRuntime is
                // removed from the old owner's n() before next replaces it and receives
                // currentRuntime, so only one of them holds it at a time. A null previous owner
                // skips the removal.
                if (next != owner.n) {
                    owner.n?.n()?.f(currentRuntime)
                    owner.n = next
                    next.n().a(currentRuntime)
                }
                return d6.y_2()
            }
            10 -> {
                val s = primary as f.b_2
                val callback = secondary as e.f_2
                val scope = p1 as g1.j0_2
                // Registers the callback on s, then returns a d6.o_2 tagged 2 that holds the same
                // s and callback. Branches 11, 19 and 20 follow this pattern with tags 3, 4 and 5.
                s.a(callback)
                return d6.o_2(2, s, callback)
            }
            11 -> {
                val s = primary as f.b_2
                val callback = secondary as e.h_2
                val scope = p1 as g1.j0_2
                s.a(callback)
                return d6.o_2(3, s, callback)
            }
            12 -> {
                val s = primary as hh.c0_2
                val state = secondary as d1.k7_2
                val u = p1 as z1.x_2
                // Hands ad.p_2, built from u and state with tag 22, to hh.f0_2.y together with s.
                hh.f0_2.y(s, null, ad.p_2(u, state, null, 22), 3)
                return Unit
            }
            13 -> {
                val s = primary as g1.w2<*>
                val progress = secondary as g1.z0<Any?>
                val size = p1 as a2.e_2
                // s.value must be a Number. It scales both dimensions below.
                val appBarHeight = (s.value as Number).toFloat()
                val widthPx = java.lang.Float.intBitsToFloat((size.a shr 32).toInt())
                val heightPx = java.lang.Float.intBitsToFloat((size.a and 0xFFFFFFFFL).toInt())
                val targetWidth = widthPx * appBarHeight
                val targetHeight = heightPx * appBarHeight
                val targetId = progress.value as a2.e_2
                val existingW = java.lang.Float.intBitsToFloat((targetId.a shr 32).toInt())
                val existingH = java.lang.Float.intBitsToFloat((targetId.a and 0xFFFFFFFFL).toInt())
                // Writes only when a component differs, so repeated calls with the same size and
                // scale leave progress untouched. For example, size 100×50 at scale 2 stores
                // 200×100.
                if (existingW != targetWidth || existingH != targetHeight) {
                    val bitsW = targetWidth.toRawBits().toLong()
                    val bitsH = targetHeight.toRawBits().toLong()
                    // The mask is needed because toLong sign-extends a negative bit pattern, such
                    // as that of a negative float, and would otherwise fill the high half with
                    // ones.
                    progress.value = a2.e_2((bitsW shl 32) or (bitsH and 0xFFFFFFFFL))
                }
                return Unit
            }
            14 -> {
                val s = primary as b2.s0_2
                val layout = secondary as d1.s6_2
                val scope = p1 as y1.d_2
                // The translation is computed once from scope.a's d() and layout direction. The
                // kind-15 lambda built here reuses it on every later call.
                val translation = s.a(scope.a.d(), scope.a.layoutDirection, scope)
                val action = DispatchLambda(15, translation, layout)
                return scope.b(y1.c_2(action, 0))
            }
            15 -> {
                val s = primary as b2.c0_2
                val pt = secondary as d1.s6_2
                // pt.a() is read each time this runs, not when the lambda was created.
                b2.c0_2.l(p1 as d2.d_2, s, pt.a())
                return Unit
            }
            16 -> {
                val s = primary as f0.k1_2
                val placeable = secondary as s2.f1_2
                val scope = p1 as s2.e1_2
                // Both paths use s.H and s.I converted through scope.k0. s.J only chooses between
                // s2.e1_2.m and scope.j.
                if (s.J) s2.e1_2.m(scope, placeable, scope.k0(s.H), scope.k0(s.I)) else scope.j(placeable, scope.k0(s.H), scope.k0(s.I), 0f)
                return Unit
            }
            17 -> {
                val s = primary as f0.m1_2
                val image = secondary as s2.f1_2
                val drawScope = p1 as s2.e1_2
                // s.H yields a packed pair for this scope, with x in the high 32 bits and y in the
                // low 32 bits, read as ints.
                val coords = s.H.invoke(drawScope) as r3.j_2
                val composite = coords.a
                val x = (composite shr 32).toInt()
                val y = (composite and 0xFFFFFFFFL).toInt()
                if (s.I) s2.e1_2.p(drawScope, image, x, y) else s2.e1_2.q(drawScope, image, x, y, null, 12)
                return Unit
            }
            18 -> {
                val s = primary as f0.o1_2
                val img = secondary as s2.f1_2
                val bd = p1 as s2.e1_2
                // Same choice as kind 16, keyed on s.L instead of s.J.
                if (s.L) s2.e1_2.m(bd, img, bd.k0(s.H), bd.k0(s.I)) else bd.j(img, bd.k0(s.H), bd.k0(s.I), 0f)
                return Unit
            }
            19 -> {
                val s = primary as f0.n2_2
                val q = secondary as View
                val bd = p1 as g1.j0_2
                s.a(q)
                return d6.o_2(4, s, q)
            }
            20 -> {
                val s = primary as androidx.lifecycle.u_2
                val inner = secondary as SessionController
                // The f6.d_2 wrapper is created once. The instance registered on s.n() is the same
                // one placed in the returned d6.o_2.
                val st = f6.d_2(inner, 1)
                s.n().a(st)
                return d6.o_2(5, s, st)
            }
            21 -> {
                val s = primary as View
                val scroll = secondary as SessionController
                val scrollDelta = p1 as Int
                // Feedback is performed before the size check, so it happens even when the
                // selection cannot move.
                ChatUtils.performFeedback(s)
                val size = (scroll.items.value as List<*>).size
                // With zero or one item, the selection and the items stay as they are.
                if (size > 1) {
                    val selected = scroll.selectedIndex
                    // Wrap around in both directions.
                    selected.value = ((selected.value as Number).toInt() + scrollDelta + size) % size
                    // Runs only after the index has been updated, passing SessionItems for this
                    // controller to hh.f0_2.y on scroll.scope.
                    hh.f0_2.y(scroll.scope, null, SessionItems(scroll, null, 2), 3)
                }
                return Unit
            }
            22 -> {
                val s = primary as e.k_2
                val context = secondary as Context
                val dv = p1 as h.a_2
                // Every other value of dv.a leaves this branch without effect.
                if (dv.a == -8) s.K(AuthManager.signInIntent(context), null)
                return Unit
            }
            23 -> {
                val s = primary as g1.a0_2
                val cont = secondary as u.h0_2?
                val result = p1
                // s.A receives the result first. The continuation, when present, gets the same
                // value afterwards.
                s.A(result)
                if (cont != null) cont.a(result)
                return Unit
            }
            24 -> {
                val s = primary as g1.y1_2
                val cause = secondary as Throwable?
                val err = p1 as Throwable?
                synchronized(s.c) {
                    // With no cause, the stored error is null and err is dropped. Otherwise err is
                    // attached to cause as suppressed, unless it is a CancellationException.
                    val closedErr = cause?.also {
                        if (err != null && err !is CancellationException) it.addSuppressed(err)
                    }
                    s.e = closedErr
                    s.u_3.value = g1.v1_2.ShutDown
                }
                return Unit
            }
            25 -> {
                val s = primary as Function1<Any?, Any?>
                val m = secondary as MyWorkoutItem
                val displayed = p1 as Boolean
                // Passes the item's id while displayed is true, and null otherwise.
                s.invoke(if (displayed) m.id else null)
                return Unit
            }
            26 -> {
                val s = primary as WorkoutEditor
                val mwi = secondary as WorkoutDialog
                val t = p1 as MyWorkoutItem
                // The dialog must be an EditItemDialog, otherwise this cast throws.
                val index = (mwi as EditItemDialog).index
                val wr = s.currentWorkout()
                var result: MyWorkout? = null
                // Without a current workout, updateWorkout is called with null.
                if (wr != null) {
                    val updated = (wr.items as Collection<MyWorkoutItem>).toMutableList()
                    // An out-of-range index leaves the items as they were, but a copy is still
                    // made and passed on.
                    if (index >= 0 && index < updated.size) updated[index] = t
                    result = wr.copy(items = updated)
                }
                s.updateWorkout(result)
                return Unit
            }
            27 -> {
                val s = primary as z1.l
                val counter = secondary as g1.z0<Any?>
                val index = p1 as Int
                z1.l.a(s)
                // The counter holds an EditItemDialog for the tapped index only after z1.l.a has
                // run on s.
                counter.value = EditItemDialog(index)
                return Unit
            }
            28 -> {
                val s = primary as MyWorkout
                val template = secondary as g1.z0<Any?>
                val flipped = p1 as Boolean
                // Stores the workout's id while flipped is true, and clears it to null otherwise.
                template.value = if (flipped) s.id else null
                return Unit
            }
            else -> {
                val s = primary as g1.z0<Any?>
                val bucket = secondary as g1.z0<Any?>
                val logged = AuthManager.isSignedIn()
                // When not signed in, both values are left unchanged.
                if (logged) {
                    s.value = false
                    bucket.value = SyncStatus.Syncing
                }
                return Unit
            }
        }
    }
}
