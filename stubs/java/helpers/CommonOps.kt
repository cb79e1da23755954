// Stand-in for the Kotlin compiler's data-class hashCode step under the name the code uses:
// adds a double's hash to the running hash, then multiplies by the factor; and its string template step:
// concat appends a number and a suffix to a builder and returns the text.
package helpers

object CommonOps {
    @JvmStatic
    fun hashStep(value: Double, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor

    @JvmStatic
    fun concat(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()
}
