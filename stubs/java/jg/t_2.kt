// Stand-in for Kotlin's EmptyList under its obfuscated name; a is the empty list.
package jg

object t_2 {
    @JvmField
    val a: List<Nothing> = emptyList()
}
