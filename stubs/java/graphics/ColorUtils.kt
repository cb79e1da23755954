// Stand-in for Compose's Color(argb) builder under the name graphics.ColorUtils: an ARGB value
// becomes Compose's packed colour.
package graphics

object ColorUtils {
    @JvmStatic fun fromArgb(argb: Long): Long = g1.StandInColors.fromArgb(argb)

    @JvmStatic fun fromArgb(argb: Int): Long = g1.StandInColors.fromArgb(argb.toLong())
}
