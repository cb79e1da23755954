/*
 * Holds a feed, an optional horizon in milliseconds and an owner name.
 */
package app.sync3

data class Achievements(
    val feed: List<Any>,
    val horizonMillis: Long?,
    val ownerName: String,
)
