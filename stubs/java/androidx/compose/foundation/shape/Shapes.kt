// Stand-in for Jetpack Compose's shapes (androidx.compose.foundation.shape): rounded corners in dp
// (the largest corner) or an oval.
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

open class StandInRounded(cornerDp: Float, oval: Boolean = false) : g1.StandInShape(cornerDp, oval), Shape

class RoundedCornerShape(val topStart: Dp, val topEnd: Dp, val bottomEnd: Dp, val bottomStart: Dp) :
    StandInRounded(maxOf(topStart.value, topEnd.value, bottomEnd.value, bottomStart.value))

fun RoundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size, size, size, size)
/**
 * Compose takes percent of the shape's size. Here it becomes fixed dp, so 50 gives 25 dp.
 */
fun RoundedCornerShape(percent: Int): RoundedCornerShape = (percent * 0.5f).dp.let { RoundedCornerShape(it, it, it, it) }
fun RoundedCornerShape(topStart: Dp = 0.dp, topEnd: Dp = 0.dp, bottomEnd: Dp = 0.dp, bottomStart: Dp = 0.dp, unused: Unit = Unit) =
    RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)

val CircleShape: Shape = StandInRounded(0f, true)
