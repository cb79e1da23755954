package logging

/**
 * Picks the tag that the next Diagnostics call logs under, on the calling thread.
 */
object Logger2 {
    val instance: Logger2 get() = this

    internal val nextTag = ThreadLocal<String>()

    fun tag(tag: String): Logger2 {
        nextTag.set(tag)
        return this
    }
}
