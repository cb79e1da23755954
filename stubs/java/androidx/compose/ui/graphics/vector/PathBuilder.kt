// Stand-in for Jetpack Compose's vector path DSL (androidx.compose.ui.graphics.vector.path and
// PathBuilder): the stand-in draws icons as placeholder shapes, so the commands are taken and dropped.
package androidx.compose.ui.graphics.vector

import androidx.compose.ui.graphics.Brush

class PathBuilder {
    fun moveTo(x: Float, y: Float) = Unit
    fun lineTo(x: Float, y: Float) = Unit
    fun lineToRelative(dx: Float, dy: Float) = Unit
    fun horizontalLineTo(x: Float) = Unit
    fun horizontalLineToRelative(dx: Float) = Unit
    fun verticalLineTo(y: Float) = Unit
    fun verticalLineToRelative(dy: Float) = Unit
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = Unit
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = Unit
    fun close() = Unit
}

fun ImageVector.Builder.path(
    name: String = "", fill: Brush? = null, fillAlpha: Float = 1f, stroke: Brush? = null, strokeAlpha: Float = 1f,
    strokeLineWidth: Float = 0f, pathBuilder: PathBuilder.() -> Unit,
): ImageVector.Builder {
    PathBuilder().pathBuilder()
    return this
}
