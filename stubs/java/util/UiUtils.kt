// Stand-in for Compose's Int.sp under the name util.UiUtils: a packed TextUnit in sp.
package util

object UiUtils {
    @JvmStatic fun sp(value: Int): Long = g1.StandInUnits.sp(value.toFloat())
}
