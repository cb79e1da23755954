// Stand-in for Kotlin's Lazy under the obfuscated name app.lazy.p_2.
package app.lazy

typealias p_2 = Lazy<Any?>
