/*
 * Overrides getRandom to hand out the Random held in randomCache.
 */
package random2

import com.google.android.gms.common.api.internal.k0_2
import java.util.Random

class RandomProvider2 : RandomProvider() {
    val randomCache = k0_2(16)

    override fun getRandom(): Random {
        // The cast throws ClassCastException if get() returns anything but a Random.
        return randomCache.get() as Random
    }
}
