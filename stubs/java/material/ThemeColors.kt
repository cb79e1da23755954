// Stand-in for Material 3's ColorScheme under the name material.ThemeColors (the same 48 roles
// as d1.q0_2); withAccent puts a tint in the primary role.
package material

/**
 * Builds ThemeColors from d1.q0_2 values: of copies all 48 by position, and withAccent first puts
 * the tint at positions 0 and 19.
 */
open class ThemeColors(a: Long, b: Long, c: Long, d: Long, e: Long, f: Long, g: Long, h: Long, i: Long, j: Long, k: Long, l: Long, m: Long, n: Long, o: Long, p: Long, q: Long, r: Long, s: Long, t: Long, u: Long, v: Long, w: Long, x: Long, y: Long, z: Long, A: Long, B: Long, C: Long, D: Long, E: Long, F: Long, G: Long, H: Long, I: Long, J: Long, K: Long, L: Long, M: Long, N: Long, O: Long, P: Long, Q: Long, R: Long, S: Long, T: Long, U: Long, V: Long) :
    d1.q0_2(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V) {
    companion object {
        @JvmStatic fun withAccent(scheme: d1.q0_2, tint: Long): ThemeColors = of(scheme.with(0, tint).with(19, tint))

        @JvmStatic fun of(s: d1.q0_2): ThemeColors {
            val v = s.values()
            return ThemeColors(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27], v[28], v[29], v[30], v[31], v[32], v[33], v[34], v[35], v[36], v[37], v[38], v[39], v[40], v[41], v[42], v[43], v[44], v[45], v[46], v[47])
        }
    }
}
