// Stand-in for the Kotlin standard library's platform random base under the name the code uses:
// getRandom() gives the java.util.Random that a provider hands out.
package random2

import java.util.Random

abstract class RandomProvider {
    abstract fun getRandom(): Random
}
