// Stand-in for Compose's SolidColor brush (obfuscated b2.v0_2).
package b2

class v0_2(@JvmField val value: Long) : g1.StandInBrush(value)
