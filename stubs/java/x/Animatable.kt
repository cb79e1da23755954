// Stand-ins for Compose's Animatable<Float> and its factories under their obfuscated names, handing
// on to the Animatable stand-in (no animation: a value takes its target at once). x.c_2: d() the value,
// e(value) snapTo, c(...) animateTo with its defaults. x.d_2: a(value) makes one, n(...) is spring
// with its defaults (mask bit 1: damping ratio, bit 2: stiffness, bit 4: visibility threshold left out).
package x

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring

class c_2(initialValue: Float) {
    private val animatable = Animatable(initialValue)

    fun d(): Any = animatable.value

    suspend fun e(value: Float) = animatable.snapTo(value)

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        suspend fun c(animatable: c_2, targetValue: Float, spec: Any?, block: Any?, mask: Int): Any =
            animatable.animatable.animateTo(targetValue, spec as? AnimationSpec<Float> ?: spring())
    }
}

object d_2 {
    @JvmStatic fun a(initialValue: Float): c_2 = c_2(initialValue)

    @JvmStatic fun n(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): Any =
        spring<Float>(if (mask and 1 != 0) 1f else dampingRatio, if (mask and 2 != 0) 1500f else stiffness, null)
}
