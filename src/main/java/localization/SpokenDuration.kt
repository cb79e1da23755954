package localization

/**
 * A duration as it is spoken: minutes and seconds with their plural words, leaving out a zero
 * part. Example: 150 s gives "2 minutes 30 seconds", 60 s gives "1 minute".
 */
fun formatSpokenDuration(seconds: Int): String {
    val minutes = seconds / 60
    val rest = seconds % 60
    return when {
        minutes > 0 && rest > 0 -> "${Localization.getPlural(minutes, "minute")} ${Localization.getPlural(rest, "second")}"
        minutes > 0 -> Localization.getPlural(minutes, "minute")
        else -> Localization.getPlural(rest, "second")
    }
}
