// Stand-in for Kotlin's ranges helpers under the obfuscated name ck.g_2: j(value, min, max) is coerceIn.
package ck

object g_2 {
    @JvmStatic fun j(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)
}
