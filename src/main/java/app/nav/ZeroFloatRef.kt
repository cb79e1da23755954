package app.nav

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

/** Resets the accumulated drag distance when a drag starts. */
class ZeroFloatRef(
    val floatRef: Ref.FloatRef,
    val kind: Int,
) : (Offset) -> Unit {
    /**
     * Both kinds do the same thing: zero the shared distance. The start offset is ignored.
     */
    override fun invoke(p1: Offset) {
        when (kind) {
            0 -> p1.also { floatRef.element = 0f }
            else -> p1.also { floatRef.element = 0f }
        }
    }
}
