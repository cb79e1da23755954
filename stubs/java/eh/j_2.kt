// Stand-in for Kotlin's CharSequence.isBlank() under the obfuscated name eh.j_2.j0.
package eh

object j_2 {
    @JvmStatic fun j0(text: CharSequence?): Boolean = text == null || text.isBlank()
}
