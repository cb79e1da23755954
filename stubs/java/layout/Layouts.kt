// Stand-in for Compose foundation's layout pieces under the names of layout.* (the pre-start page's
// compiled form): arrangements, the row, column and box measure policies, sizes, paddings, the weight
// and window-insets padding (the stand-in's views have no system bars, so it adds nothing).
package layout

import android.view.Gravity
import g1.StandInNode.Kind
import g1.StandInPolicy
import modifier.ElementModifier
import modifier.Modifier
import u1.StandInAlign
import u1.StandInFill
import u1.StandInPadding
import u1.StandInSize
import u1.StandInWeight

open class VerticalArrangement(gravity: Int) : f0.StandInArrangement(gravity)

object Arrangements {
    @JvmField val top = VerticalArrangement(Gravity.TOP)

    @JvmStatic fun spacedBy(space: Float): f0.h_2 = f0.j_2.g(space)
}

class ColumnMeasurePolicy(gravity: Int, spacing: Float) : StandInPolicy(Kind.COLUMN, gravity, spacing), measure.MeasurePolicy
class RowMeasurePolicy(gravity: Int, spacing: Float) : StandInPolicy(Kind.ROW, gravity, spacing), measure.MeasurePolicy
class BoxMeasurePolicy(gravity: Int) : StandInPolicy(Kind.BOX, gravity), measure.MeasurePolicy

object Columns {
    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: g1.t_2, changed: Int): ColumnMeasurePolicy =
        f0.w_2.a(arrangement, alignment, composer, changed).let { ColumnMeasurePolicy(it.gravity, it.spacingDp) }
}

object Rows {
    @JvmStatic fun measurePolicy(arrangement: Any?, alignment: Any?, composer: g1.t_2, changed: Int): RowMeasurePolicy =
        f0.v1_2.a(arrangement, alignment, composer, changed).let { RowMeasurePolicy(it.gravity, it.spacingDp) }
}

/** The box measure policy under the name layout.LayoutFactory.boxPolicy. */
object LayoutFactory {
    @JvmStatic fun boxPolicy(alignment: Any?, propagateMinConstraints: Boolean): measure.MeasurePolicy =
        Boxes.measurePolicy(alignment, propagateMinConstraints)
}

object Boxes {
    @JvmStatic fun measurePolicy(alignment: Any?, propagateMinConstraints: Boolean): measure.MeasurePolicy =
        BoxMeasurePolicy((alignment as? u1.StandInAlignment)?.gravity ?: 0)
}

object BoxScope {
    fun align(modifier: Modifier, alignment: modifier.Alignment): Modifier = ElementModifier.with(modifier, StandInAlign(alignment.gravity))
}

class FillModifier(width: Float, height: Float) : Modifier {
    override val standInElements: List<Any> = listOf(StandInFill(width, height))
}

/** The weight of a row's or column's child. */
class LayoutWeight(weight: Float, fill: Boolean) : Modifier {
    override val standInElements: List<Any> = listOf(StandInWeight(weight))
}

object Sizes {
    @JvmField val fillMaxSize = FillModifier(1f, 1f)

    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = ElementModifier.with(modifier, StandInFill(fraction, Float.NaN))

    @JvmStatic fun size(modifier: Modifier, size: Float): Modifier = ElementModifier.with(modifier, StandInSize(size, size))
}

/** The paddings in dp; a bit of the mask marks an argument left at its default (0), which the caller passes as 0. */
object Paddings {
    @JvmStatic fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        ElementModifier.with(modifier, StandInPadding(horizontal, vertical, horizontal, vertical))

    @JvmStatic fun paddingEach(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        ElementModifier.with(modifier, StandInPadding(start, top, end, bottom))

    @JvmStatic fun windowInsetsPadding(modifier: Modifier, insets: Any?): Modifier = modifier
}

/** The window insets of the composition (WindowInsets.Companion's systemBars). */
class Insets(@JvmField val systemBars: Any?) {
    companion object {
        @JvmStatic fun current(composer: g1.t_2): Insets = Insets(null)
    }
}

/** The insets holders kept per view. */
object WindowInsetsHolder {
    @JvmField val viewMap = java.util.WeakHashMap<Any, Any>()
}
