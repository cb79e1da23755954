/*
 * Pairs a brush with an alpha value. It reports TimeRange.UNSET as its color and compares by brush
 * and alpha.
 */
package brush

import app.functions.Brush
import app.functions.Brush2
import app.functions.TimeRange

class AlphaBrushStyle(
    val brush: Brush2,
    val alpha: Float,
) : BrushStyle {

    override fun alpha(): Float {
        return alpha
    }

    /**
     * Returns TimeRange.UNSET whatever the brush or alpha.
     */
    override fun color(): Long {
        val code = TimeRange.UNSET_CODE
        return TimeRange.UNSET
    }

    override fun brush(): Brush {
        return brush
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlphaBrushStyle) return false
        if (brush != other.brush) return false
        // Float compareTo makes NaN equal to NaN and 0.0f differ from -0.0f, which agrees with
        // Float.hashCode used below.
        if (alpha.compareTo(other.alpha) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = brush.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$brush, alpha=$alpha)"
    }
}
