// Stand-in for Compose's snapshot globals under their obfuscated name s1.m_2: c = the lock, d = the
// ids of the open snapshots.
package s1

object m_2 {
    @JvmField val c = Any()
    @JvmField var d = k_2()
}
