// Stand-in for Material 3's Text, IconButton and Surface in compiled form under the names
// material.Texts, IconButtons and Surfaces: they emit the stand-in's nodes as the source-level ones do.
package material

import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color

object Texts {
    /** Text(text, modifier, color, ..., fontSize, fontWeight, ..., lineHeight, ..., style): the given colour, size and weight. */
    @JvmStatic fun text(
        text: String, modifier: modifier.Modifier, color: Long, autoSize: Any?, fontSize: Long, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, textDecoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        style: style.TextStyle?, composer: g1.t_2, changed: Int, changed1: Int, defaults: Int,
    ) {
        g1.StandInText.text(composer, text, modifier, color, fontSize, fontWeight, style?.style)
    }
}

object IconButtons {
    /** IconButton(onClick, modifier, ..., content); bit 2 of defaults leaves it enabled. */
    @JvmStatic fun iconButton(
        onClick: functions.Function0, modifier: modifier.Modifier, enabled: Boolean, colors: Any?, interactionSource: Any?,
        content: composable.ComposableLambda, composer: g1.t_2, changed: Int, defaults: Int,
    ) = IconButton({ onClick.invoke() }, modifier, enabled || defaults and 4 != 0) { content.invoke(composer, 0) }
}

object Surfaces {
    /** Surface(modifier, ..., color, ..., content) in the given colour. */
    @JvmStatic fun surface(
        modifier: modifier.Modifier, shape: Any?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
        border: Any?, content: composable.ComposableLambda, composer: g1.t_2, changed: Int, defaults: Int,
    ) = Surface(modifier, color = Color(color.toULong())) { content.invoke(composer, 0) }
}
