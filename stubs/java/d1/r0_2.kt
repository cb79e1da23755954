// Stand-in for Material 3's colour scheme helpers (obfuscated d1.r0_2): LocalColorScheme (a) with a
// light baseline scheme as its default, and the colour of a scheme token (c).
package d1

import g1.StandInColors.fromArgb

object r0_2 {
    /** A light baseline scheme, used when no theme provides one. */
    @JvmStatic fun lightScheme(): q0_2 {
        val p = fromArgb(0xff3f51b5); val on = fromArgb(0xffffffff); val pc = fromArgb(0xffdde1ff); val onPc = fromArgb(0xff001258)
        val s = fromArgb(0xff5b5d72); val sc = fromArgb(0xffe0e0f9); val t = fromArgb(0xff77536d); val tc = fromArgb(0xffffd7f1)
        val bg = fromArgb(0xfffefbff); val onBg = fromArgb(0xff1b1b1f); val sv = fromArgb(0xffe3e1ec); val onSv = fromArgb(0xff46464f)
        val err = fromArgb(0xffba1a1a); val errC = fromArgb(0xffffdad6); val outline = fromArgb(0xff767680); val outlineV = fromArgb(0xffc7c5d0)
        val inv = fromArgb(0xff303034); val invOn = fromArgb(0xfff3f0f4); val ip = fromArgb(0xffbac3ff); val scrim = fromArgb(0xff000000)
        val c1 = fromArgb(0xfff5f2fa); val c2 = fromArgb(0xffefedf4); val c3 = fromArgb(0xffeae7ef); val c4 = fromArgb(0xffffffff)
        return q0_2(p, on, pc, onPc, ip, s, on, sc, onBg, t, on, tc, onBg, bg, onBg, bg, onBg, sv, onSv, p, inv, invOn,
            err, on, errC, onBg, outline, outlineV, scrim, bg, c3, c2, c3, c3, c1, c4, pc, ip, onPc, p, sc, s, onBg, s, tc, t, onBg, t)
    }

    @JvmField val a = app.run.db.x2 { lightScheme() }

    /** The colour of a token: a token is the role's index in the scheme (0 primary ... 47). */
    @JvmStatic fun c(scheme: q0_2, token: Any?): Long {
        val role = (token as? Enum<*>)?.ordinal ?: (token as? Number)?.toInt() ?: return g1.StandInColors.UNSPECIFIED
        return scheme.values().getOrElse(role) { g1.StandInColors.UNSPECIFIED }
    }
}
