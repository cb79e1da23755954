/*
 * Composable content laid out inside the given inner padding. It builds a box holding either
 * WorkoutList.EmptyState or a scrolling column of ReorderableList.Item rows, followed by
 * WorkoutList.AddButton. The branch is chosen from sections, but the rows come from
 * workoutSections. Callbacks are kept in composer slots: composer.Q() reads the stored value, and
 * composer.m0 stores a new one when the slot holds g1.o_2.a or when a listed composer.i/composer.g
 * check reports true. The add button is enabled only while sections holds fewer than 50 entries.
 */
package app.workout

import android.view.View
import cards.WorkoutItemContent
import app.ui2.e7_2
import app.ui2.h3_2
import app.ui2.y2
import ui.layout.c2_2
import ui.layout.p1_2
import app.run.db.n1_2
import app.run.db.w2
import model.Workout
import androidx.compose.foundation.ScrollState

class WorkoutScreen(
    val owner: WorkoutsViewModel,
    val onFinish: () -> Unit,
    val listState: ReorderState,
    val scrollState: ScrollState,
    val view: View,
    val sections: w2<List<Workout>?>,
    val selectedItem: g1.z0<*>,
    val workoutSections: g1.z0<List<Workout>>,
    val sectionStates: g1.z0<*>,
    val highlightState: g1.z0<*>,
    val onItemClick: (Workout) -> Unit,
    val onSectionLongPress: (Workout) -> Unit,
    val expandedState: g1.z0<*>
) : (p1_2, g1.t_2, Int) -> Unit {
    override fun invoke(innerPadding: p1_2, composer: g1.t_2, changed: Int) {
        var dirty = changed
        // When the caller left the padding bits (mask 6) unset, they are filled from
        // composer.g(innerPadding): 4 if it reports true, 2 otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.g(innerPadding)) 4 else 2
        }
        // With changed 0 and composer.g false, dirty becomes 2, and 2 and 0x13 is 2, not 18, so
        // the second argument is true. With changed 18, the padding bits are kept and the result
        // is false.
        if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
            val fillMaxSize = c2_2.c
            val background = z.n_2.f(f0.d_2.x(fillMaxSize, innerPadding), (composer.k(d1.r0_2.a) as d1.q0_2).n, b2.c0_2.b)
            val boxPolicy = f0.q_2.d(u1.c_2.a, false)
            val boxKey = composer.T.hashCode()
            val boxLocals: n1_2 = composer.m()
            val boxModifier = u1.a_2.c(composer, background)
            val factory = u2.g_2.b
            composer.f0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = u2.g_2.f
            g1.u_2.D(composer, boxPolicy, setMeasurePolicy)
            val setLocals = u2.g_2.e
            g1.u_2.D(composer, boxLocals, setLocals)
            val setKeyHash = u2.g_2.g
            g1.u_2.v(composer, boxKey, setKeyHash)
            val onNodeUpdate = u2.g_2.h
            g1.u_2.z(composer, onNodeUpdate)
            val setModifier = u2.g_2.d
            g1.u_2.D(composer, boxModifier, setModifier)
            val empty = g1.o_2.a
            val currentSections = sections.value
            // Only an empty, non-null list shows the empty state. A null value falls through to
            // the list branch, which renders workoutSections.
            if (currentSections != null && currentSections.isEmpty()) {
                composer.c0(521802569)
                val actionChanged = composer.i(owner) or composer.g(onFinish)
                var addAction = composer.Q()
                // A new AddWorkoutAction is built when composer.i(owner) or composer.g(onFinish)
                // reports true. selectedItem is captured but not checked, so changing it alone
                // keeps the stored action.
                if (actionChanged || addAction === empty) {
                    addAction = AddWorkoutAction(owner, onFinish, selectedItem)
                    composer.m0(addAction)
                }
                @Suppress("UNCHECKED_CAST")
                WorkoutList.EmptyState(addAction as () -> Unit, composer, 0)
                composer.q(false)
            } else {
                composer.c0(522002178)
                val state = listState
                val stateChanged = composer.g(state)
                var layoutCallback = composer.Q()
                // A new ListLayoutCallback is stored whenever composer.g(state) reports true, so
                // the callback follows listState.
                if (stateChanged || layoutCallback === empty) {
                    layoutCallback = ListLayoutCallback(state, 2)
                    composer.m0(layoutCallback)
                }
                @Suppress("UNCHECKED_CAST")
                val listModifier = f0.d_2.A(
                    z.n_2.r(s2.x_2.l(fillMaxSize, layoutCallback as (Any?) -> Unit), scrollState, true),
                    16f,
                    0.0f,
                    2
                )
                val columnPolicy = f0.w_2.a(f0.j_2.g(WorkoutList.itemSpacing), u1.c_2.F, composer, 6)
                val columnKey = composer.T.hashCode()
                val columnLocals: n1_2 = composer.m()
                val columnModifier = u1.a_2.c(composer, listModifier)
                composer.f0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.p0()
                }
                g1.u_2.D(composer, columnPolicy, setMeasurePolicy)
                g1.u_2.D(composer, columnLocals, setLocals)
                // Takes the place of the g1.u_2.v and g1.u_2.z calls used for the box, with the
                // same key-hash and node-update setters.
                j6.a_2.u(columnKey, composer, setKeyHash, composer, onNodeUpdate)
                g1.u_2.D(composer, columnModifier, setModifier)
                composer.c0(926158208)
                val items = workoutSections
                // Each row reads items.value.size at composition, so the index and size given to
                // ReorderableList.Item come from the same list.
                items.value.forEachIndexed { index, workout ->
                    composer.a0(-336516795, workout.id)
                    val size = items.value.size
                    val dragIndex = sectionStates
                    var moveCallback = composer.Q()
                    // Created only when the slot is empty, so this callback keeps the items and
                    // sectionStates references from the row's first composition.
                    if (moveCallback === empty) {
                        moveCallback = MoveItemCallback(items, dragIndex, 0)
                        composer.m0(moveCallback)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onMove = moveCallback as (Any?, Any?) -> Unit
                    val ownerChanged = composer.i(owner)
                    var orderCallback = composer.Q()
                    // Unlike onMove, this callback and onItem are rebuilt whenever composer.i
                    // reports true, for owner here and for view or workout below.
                    if (ownerChanged || orderCallback === empty) {
                        orderCallback = h3_2(13, owner, items)
                        composer.m0(orderCallback)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onOrder = orderCallback as () -> Unit
                    val itemChanged = composer.i(view) or composer.i(workout)
                    val highlight = highlightState
                    var itemCallback = composer.Q()
                    if (itemChanged || itemCallback === empty) {
                        itemCallback = b0.v1_2(view, workout, dragIndex, highlight, 2)
                        composer.m0(itemCallback)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onItem = itemCallback as (Any?) -> Unit
                    var resetCallback = composer.Q()
                    // Like onMove, the e7_2 callback is created once per slot and is not rebuilt
                    // afterward.
                    if (resetCallback === empty) {
                        resetCallback = e7_2(highlight, 15)
                        composer.m0(resetCallback)
                    }
                    @Suppress("UNCHECKED_CAST")
                    ReorderableList.Item(
                        state,
                        index,
                        size,
                        onMove,
                        onOrder,
                        null,
                        onItem,
                        resetCallback as () -> Unit,
                        o1.i_2.c(
                            273518035,
                            WorkoutItemContent(workout, onItemClick, owner, onSectionLongPress, dragIndex, highlight, expandedState, 1),
                            composer
                        ),
                        composer,
                        113249280,
                        32
                    )
                    composer.q(false)
                }
                composer.q(false)
                f0.q_2.a(c2_2.g(u1.o_2.a, 80f), composer, 6)
                composer.q(true)
                composer.q(false)
            }
            val latestSections = sections.value
            // A null list counts as zero, so the button stays enabled. At 50 or more entries,
            // canAdd is false.
            val canAdd = (latestSections?.size ?: 0) < 50
            val addChanged = composer.i(view) or composer.i(owner) or composer.g(onFinish)
            var addCallback = composer.Q()
            // Only view, owner and onFinish are checked. selectedItem is captured but not checked,
            // so changing it alone keeps the old add callback.
            if (addChanged || addCallback === empty) {
                addCallback = y2(view, owner, onFinish, selectedItem, 2)
                composer.m0(addCallback)
            }
            @Suppress("UNCHECKED_CAST")
            val onAdd = addCallback as () -> Unit
            val alignment = u1.c_2.i
            val buttonPadding = 18f
            // The button is aligned at u1.c_2.i inside the box, with buttonPadding passed twice to
            // f0.d_2.C.
            WorkoutList.AddButton(
                0,
                composer,
                f0.d_2.C(f0.u_2.a.a(u1.o_2.a, alignment), 0.0f, 0.0f, buttonPadding, buttonPadding, 3),
                onAdd,
                canAdd
            )
            composer.q(true)
        } else {
            composer.W()
        }
    }
}
