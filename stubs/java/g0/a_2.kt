// Stand-in for Kotlin's require() failure (obfuscated g0.a_2.a): throws IllegalArgumentException with the message.
package g0

object a_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
