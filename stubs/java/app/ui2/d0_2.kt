// Stand-in for Material 3's NavigationBarItemDefaults under the name app.ui2.d0_2: k gives the
// default item colours of a colour scheme (the tab bar fills each unspecified colour from them).
package app.ui2

object d0_2 {
    @JvmStatic fun k(scheme: q0_2): NavItemColors {
        val disabled = g1.StandInColors.withAlpha(0.38f, scheme.q)
        return NavItemColors(scheme.d, scheme.q, scheme.c, scheme.s, scheme.s, disabled, disabled)
    }
}
