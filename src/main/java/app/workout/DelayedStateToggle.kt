/*
 * Runs one of four fixed sequences chosen by variant: it calls hh.f0_2.j with a number specific to
 * that variant, then writes state.
 */
package app.workout

class DelayedStateToggle(
    val state: g1.z0<Boolean>,
    val variant: Int
) : suspend (hh.c0_2) -> Unit {
    override suspend fun invoke(scope: hh.c0_2) {
        when (variant) {
            0 -> {
                hh.f0_2.j(350L)
                val spacing = WorkoutRow.spacing
                state.value = true
            }
            1 -> {
                // Variant 1 acts only when state is already true and ends by setting it false.
                // Every other variant ends by setting it true.
                if (!state.value) return
                hh.f0_2.j(15000L)
                state.value = false
            }
            2 -> {
                hh.f0_2.j(1200L)
                state.value = true
            }
            else -> {
                hh.f0_2.j(30000L)
                state.value = true
            }
        }
    }
}
