// Stand-in for a helper under the obfuscated name d1.f_2 (the shrinker put the outlined string
// concatenation there): h gives prefix, number, suffix.
package d1

object f_2 {
    @JvmStatic fun h(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
