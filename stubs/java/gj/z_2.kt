// Stand-in for the text styles under the obfuscated name gj.z_2 that the value tiles (app.billing.ui.ContentLambda's
// compact form) pass as their style: the caller gives size, weight and spacing, so both are the empty style.
package gj

object z_2 {
    @JvmField val b = f3.q0_2(0L, g1.StandInUnits.UNSPECIFIED, null, g1.StandInUnits.UNSPECIFIED, 0, g1.StandInUnits.UNSPECIFIED, null, 0)
    @JvmField val c = f3.q0_2(0L, g1.StandInUnits.UNSPECIFIED, null, g1.StandInUnits.UNSPECIFIED, 0, g1.StandInUnits.UNSPECIFIED, null, 0)
}
