/*
 * Supplies the calling thread's ThreadLocalRandom whenever this RandomProvider is asked for a
 * Random.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random2.RandomProvider

/**
 * JDK implementation of [RandomProvider] using [java.util.concurrent.ThreadLocalRandom].
 */
class ThreadLocalRandomProvider : RandomProvider() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
