// Stand-in for Kotlin's lazy() under the obfuscated name app.support.y_2.B, and Compose's n.sp as u.
package app.support

object y_2 {
    @JvmStatic
    fun B(initializer: () -> Any?): Lazy<Any?> = lazy(initializer)

    /** n.sp, as ck.y_2.u. */
    @JvmStatic
    fun u(value: Int): Long = ck.y_2.u(value)
}
