// Stand-in for Kotlin's kotlin.text.StringsKt under the name eh.q_2: Y is contains(other, ignoreCase),
// as the tab bar maps nested routes ("day/…", "my_workout…") to their tab.
package eh

object q_2 {
    @JvmStatic fun Y(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
