// Stand-in for the start of a Compose vector path (obfuscated z.j1_2.a: a path builder after moveTo).
package z

object j1_2 {
    @JvmStatic fun a(x: Float, y: Float): h2.g_2 = h2.g_2().i(x, y)
}
