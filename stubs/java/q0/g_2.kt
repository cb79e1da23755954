// Stand-in for a closable handle of Compose foundation (obfuscated q0.g_2): close marks it closed.
package q0

open class g_2 {
    var closed = false
        private set
    open fun close() { closed = true }
}
