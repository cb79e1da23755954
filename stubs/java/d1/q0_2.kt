// Stand-in for Material 3's ColorScheme (obfuscated d1.q0_2): 48 packed colours in Material's
// order (primary, onPrimary, ..., background n, surface p, onSurface q, onSurfaceVariant s, ...).
package d1

open class q0_2(
    @JvmField val a: Long /* primary */,
    @JvmField val b: Long /* onPrimary */,
    @JvmField val c: Long /* primaryContainer */,
    @JvmField val d: Long /* onPrimaryContainer */,
    @JvmField val e: Long /* inversePrimary */,
    @JvmField val f: Long /* secondary */,
    @JvmField val g: Long /* onSecondary */,
    @JvmField val h: Long /* secondaryContainer */,
    @JvmField val i: Long /* onSecondaryContainer */,
    @JvmField val j: Long /* tertiary */,
    @JvmField val k: Long /* onTertiary */,
    @JvmField val l: Long /* tertiaryContainer */,
    @JvmField val m: Long /* onTertiaryContainer */,
    @JvmField val n: Long /* background */,
    @JvmField val o: Long /* onBackground */,
    @JvmField val p: Long /* surface */,
    @JvmField val q: Long /* onSurface */,
    @JvmField val r: Long /* surfaceVariant */,
    @JvmField val s: Long /* onSurfaceVariant */,
    @JvmField val t: Long /* surfaceTint */,
    @JvmField val u: Long /* inverseSurface */,
    @JvmField val v: Long /* inverseOnSurface */,
    @JvmField val w: Long /* error */,
    @JvmField val x: Long /* onError */,
    @JvmField val y: Long /* errorContainer */,
    @JvmField val z: Long /* onErrorContainer */,
    @JvmField val A: Long /* outline */,
    @JvmField val B: Long /* outlineVariant */,
    @JvmField val C: Long /* scrim */,
    @JvmField val D: Long /* surfaceBright */,
    @JvmField val E: Long /* surfaceDim */,
    @JvmField val F: Long /* surfaceContainer */,
    @JvmField val G: Long /* surfaceContainerHigh */,
    @JvmField val H: Long /* surfaceContainerHighest */,
    @JvmField val I: Long /* surfaceContainerLow */,
    @JvmField val J: Long /* surfaceContainerLowest */,
    @JvmField val K: Long /* primaryFixed */,
    @JvmField val L: Long /* primaryFixedDim */,
    @JvmField val M: Long /* onPrimaryFixed */,
    @JvmField val N: Long /* onPrimaryFixedVariant */,
    @JvmField val O: Long /* secondaryFixed */,
    @JvmField val P: Long /* secondaryFixedDim */,
    @JvmField val Q: Long /* onSecondaryFixed */,
    @JvmField val R: Long /* onSecondaryFixedVariant */,
    @JvmField val S: Long /* tertiaryFixed */,
    @JvmField val T: Long /* tertiaryFixedDim */,
    @JvmField val U: Long /* onTertiaryFixed */,
    @JvmField val V: Long /* onTertiaryFixedVariant */
) {
    /** The same scheme with one role replaced (roles counted from 0 in the order above). */
    fun with(role: Int, color: Long): q0_2 {
        val v = values().also { it[role] = color }
        return q0_2(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15],
            v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27], v[28], v[29], v[30], v[31],
            v[32], v[33], v[34], v[35], v[36], v[37], v[38], v[39], v[40], v[41], v[42], v[43], v[44], v[45], v[46], v[47])
    }

    fun values(): LongArray = longArrayOf(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V)
}
