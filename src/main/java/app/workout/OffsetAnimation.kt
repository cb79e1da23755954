/*
 * Moves animatable toward -amount when reverse is set and toward zero otherwise, through x.c_2.c
 * with an x.d_2.n(0, 400) argument.
 */
package app.workout

class OffsetAnimation(
    val animatable: x.c_2<Float, *>,
    val reverse: Boolean,
    val amount: Float
) : suspend (hh.c0_2) -> Unit {
    override suspend fun invoke(scope: hh.c0_2) {
        x.c_2.c(
            animatable,
            if (reverse) -amount else 0.0f,
            x.d_2.n(0.0f, 400.0f, null, 5),
            null,
            12
        )
    }
}
