// Stand-in for Kotlin's EnumEntries (kotlin.enums.EnumEntries, a sealed interface outside the standard
// library) under the name app.enums.EntryList: an enum's constants as a list.
package app.enums

interface EntryList<T> : List<T>
