// Stand-in for Kotlin's obfuscated name of kotlin.Pair (the summary's previous run and its totals).
package ig

typealias k_2 = kotlin.Pair<*, *>
