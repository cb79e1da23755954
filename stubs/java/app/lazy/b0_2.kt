// Stand-in for kotlin.Unit under another obfuscated name: a is the real Unit.
package app.lazy

object b0_2 {
    @JvmField val a: kotlin.Unit = kotlin.Unit
}
