// Stand-in for the Kotlin compiler's data-class hashCode step under the name the code uses:
// adds a double's hash to the running hash, then multiplies by the factor.
package helpers

object CommonOps {
    @JvmStatic
    fun hashStep(value: Double, hash: Int, factor: Int): Int = (hash + value.hashCode()) * factor
}
