// Stand-in for Kotlin's lazy() under the obfuscated name app.support.y_2.B.
package app.support

object y_2 {
    @JvmStatic
    fun B(initializer: () -> Any?): Lazy<Any?> = lazy(initializer)
}
