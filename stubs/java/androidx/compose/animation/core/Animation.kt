// Stand-in for Jetpack Compose's animations (androidx.compose.animation.core): no animation is
// rebuilt; every animated value takes its target at once.
package androidx.compose.animation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

interface AnimationSpec<T>

class TweenSpec<T>(val durationMillis: Int, val delay: Int) : AnimationSpec<T>

class SpringSpec<T>(val dampingRatio: Float, val stiffness: Float) : AnimationSpec<T>

fun <T> tween(durationMillis: Int = 300, delayMillis: Int = 0, easing: Any? = null): TweenSpec<T> = TweenSpec(durationMillis, delayMillis)

fun <T> spring(dampingRatio: Float = 1f, stiffness: Float = 1500f, visibilityThreshold: T? = null): SpringSpec<T> =
    SpringSpec(dampingRatio, stiffness)

/**
 * finishedListener is never called in this stub, unlike Compose, which calls it with the final
 * value when an animation ends.
 */
@Composable
fun animateFloatAsState(targetValue: Float, animationSpec: AnimationSpec<Float> = spring(), visibilityThreshold: Float = 0.01f,
                        label: String = "FloatAnimation", finishedListener: ((Float) -> Unit)? = null): State<Float> {
    val state = remember { mutableStateOf(targetValue) }
    state.value = targetValue
    return state
}

/** Animatable: animateTo and snapTo set the value at once. */
class Animatable(initialValue: Float, val visibilityThreshold: Float = 0.01f) {
    private val state = mutableStateOf(initialValue)
    val value: Float get() = state.value
    val targetValue: Float get() = state.value
    val isRunning: Boolean get() = false

    /**
     * Returns Unit in this stub, unlike Compose, which returns an AnimationResult.
     */
    suspend fun animateTo(targetValue: Float, animationSpec: AnimationSpec<Float> = spring(), initialVelocity: Float = 0f,
                          block: (Animatable.() -> Unit)? = null): Any {
        state.value = targetValue
        block?.invoke(this)
        return Unit
    }

    suspend fun snapTo(targetValue: Float) {
        state.value = targetValue
    }

    suspend fun stop() {}
}
