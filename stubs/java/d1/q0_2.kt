// Stand-in for Material 3's ColorScheme (obfuscated d1.q0_2; its roles are in app.ui2.q0_2).
package d1

open class q0_2(
    a: Long,
    b: Long,
    c: Long,
    d: Long,
    e: Long,
    f: Long,
    g: Long,
    h: Long,
    i: Long,
    j: Long,
    k: Long,
    l: Long,
    m: Long,
    n: Long,
    o: Long,
    p: Long,
    q: Long,
    r: Long,
    s: Long,
    t: Long,
    u: Long,
    v: Long,
    w: Long,
    x: Long,
    y: Long,
    z: Long,
    A: Long,
    B: Long,
    C: Long,
    D: Long,
    E: Long,
    F: Long,
    G: Long,
    H: Long,
    I: Long,
    J: Long,
    K: Long,
    L: Long,
    M: Long,
    N: Long,
    O: Long,
    P: Long,
    Q: Long,
    R: Long,
    S: Long,
    T: Long,
    U: Long,
    V: Long
) : app.ui2.q0_2(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V) {
    /** The same scheme with one role replaced (roles counted from 0 in the order above). */
    fun with(role: Int, color: Long): q0_2 {
        // with and values have no match in the library's ColorScheme, which offers copy with named
        // roles instead; a role outside 0 to 47 throws here.
        val v = values().also { it[role] = color }
        return q0_2(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15],
            v[16], v[17], v[18], v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27], v[28], v[29], v[30], v[31],
            v[32], v[33], v[34], v[35], v[36], v[37], v[38], v[39], v[40], v[41], v[42], v[43], v[44], v[45], v[46], v[47])
    }

    fun values(): LongArray = longArrayOf(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, z, A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V)
}
