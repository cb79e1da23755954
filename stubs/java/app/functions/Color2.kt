// Stand-in for Compose's Color constants under the name app.functions.Color2, with the theme's
// on-primary colours (white on the light primary, a dark green on the dark primary).
package app.functions

import g1.StandInColors.fromArgb

object Color2 {
    @JvmField val Black: Long = fromArgb(0xff000000)
    @JvmField val Unspecified: Long = g1.StandInColors.UNSPECIFIED
    @JvmField val white: Long = fromArgb(0xffffffff)
    @JvmField val onPrimaryLight: Long = fromArgb(0xffffffff)
    @JvmField val onPrimaryDark: Long = fromArgb(0xff0e2a00)
}
