// Stand-in for Compose's TextAlign (obfuscated q3.k_2), the boxed form Material's Text takes: 3 is Center.
package q3

class k_2(@JvmField val value: Int)
