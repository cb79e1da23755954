// Stand-in for osmdroid's tile-system helpers under the name the accuracy overlay uses: the tile size in
// pixels, wrapping a value into a range by whole intervals, and clipping it to a range.
package fk

object MercatorUtils {
    const val tileSize = 256

    fun wrap(value: Double, min: Double, max: Double, interval: Double): Double {
        var result = value
        while (result < min) result += interval
        while (result > max) result -= interval
        return result
    }

    fun clip(value: Double, min: Double, max: Double): Double = Math.min(Math.max(value, min), max)
}
