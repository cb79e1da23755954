// Stand-in for the app's Timber-like log façade (nk.Logger2): picks the tag for the next
// Diagnostics call.
package nk

object Logger2 {
    @JvmField
    val instance: Logger2 = this

    @Volatile
    var currentTag: String = "Run"

    @JvmStatic
    fun tag(tag: String): Logger2 {
        currentTag = tag
        return this
    }
}
