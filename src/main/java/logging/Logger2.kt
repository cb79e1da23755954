package logging

/** The tag the next Diagnostics lines of an area are written under ("Sync", "GPS", "Workout", ...). */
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

    @JvmStatic
    fun log(tag: String): Logger2 = tag(tag)

    @JvmStatic
    fun info(tag: String): Logger2 = tag(tag)
}
