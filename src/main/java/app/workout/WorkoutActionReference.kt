/*
 * A no-argument function object with two actions set by its constructors: kind 0 calls
 * createWorkout with the view model, create callback and dialog flag, and returns Unit; kind 1
 * passes the node, coordinates and bounds provider to k0.g_2.M0 and returns what it gives back.
 */
package app.workout

import androidx.compose.runtime.MutableState

// kind = 0 runs createWorkout, kind = 1 computes the local rect for bring-into-view
class WorkoutActionReference private constructor(
    val kind: Int,
    val receiver: Any,
    val callback: Any,
    val state: Any
) : Function0<Any?> {

    constructor(vm: MyWorkoutsViewModel, onCreate: () -> Unit, showProDialog: MutableState<Boolean>)
            : this(0, vm, onCreate, showProDialog)

    constructor(node: k0.g_2, coordinates: u2.d1_2, boundsProvider: h5.a_2) : this(
        1,
        node,
        coordinates,
        boundsProvider
    )


    /**
     * The casts match because the primary constructor is private, so every kind 0 or kind 1 object
     * comes from the secondary constructor with those types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val result = when (this.kind) {
            0 -> {
                createWorkout(
                    this.receiver as MyWorkoutsViewModel,
                    this.callback as () -> Unit,
                    this.state as MutableState<Boolean>
                )
                Unit
            }

            else -> k0.g_2.M0(this.receiver as k0.g_2, this.callback as u2.d1_2, this.state as h5.a_2)
        }
        return result
    }
}
