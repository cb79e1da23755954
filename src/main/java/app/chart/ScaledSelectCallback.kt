/*
 * Adapts a Float-position select callback into one taking Double, multiplying x by a fixed scale.
 */
package app.chart

class ScaledSelectCallback(
    private val onSelect: (Double, LevelDayPair) -> Unit,
    private val scale: Double,
) : (Float, LevelDayPair) -> Unit {
    override fun invoke(x: Float, kind: LevelDayPair) = onSelect(x * scale, kind)
}
