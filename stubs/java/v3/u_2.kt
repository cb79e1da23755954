// Stand-in for Compose's DialogProperties (obfuscated v3.u_2); the flags are kept, not used.
package v3

open class u_2(@JvmField val flags: Int)
