// Stand-in for Compose's Color(argb) under the name graphics.Colors: the packed colour.
package graphics

object Colors {
    @JvmStatic fun color(argb: Long): Long = g1.StandInColors.fromArgb(argb)
}
