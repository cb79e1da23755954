package app.workout3

import app.sync3.ActivityType

/** A start phase by its stored id (the phase's code; unknown ids are walking). */
fun ActivityType.Companion.fromId(id: Int): ActivityType = fromCode(id)

val ActivityType.id: Int get() = code
